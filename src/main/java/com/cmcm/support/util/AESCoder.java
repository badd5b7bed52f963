/*
 * Wraps javax.crypto Cipher for AES encryption and decryption of byte arrays. The overloads funnel
 * down in steps: toKey turns byte[] keys into a SecretKeySpec, and calls without an algorithm use
 * AES/ECB/PKCS5Padding. Each call ends in a fresh Cipher that is initialised and finished with a
 * single doFinal. The IV variants build their own Cipher with an IvParameterSpec for modes that
 * need one. parseByte2HexStr renders bytes as uppercase hex.
 */
package com.cmcm.support.util;

import android.annotation.SuppressLint;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESCoder {
	/**
	 * 默认的密钥算法
	 */
	private static final String KEY_ALGORITHM                = "AES";
	/**
	 * Used by every overload that takes no algorithm. ECB needs no IV, and PKCS5 output is the
	 * next multiple of 16 strictly above the input length: 20 bytes become 32, and 16 bytes also
	 * become 32.
	 */
	private static final String DEFAULT_CIPHER_ALGORITHM    = "AES/ECB/PKCS5Padding";


	@SuppressLint("TrulyRandom")
	static public byte[] encrypt(byte[] data, Key key, String cipherAlgorithm) throws InvalidKeyException,
			NoSuchAlgorithmException,
			BadPaddingException,
			IllegalBlockSizeException,
			NoSuchPaddingException {
		// A new Cipher is created on every call, so no cipher state carries over between calls.
		Cipher cipher = Cipher.getInstance(cipherAlgorithm);
		cipher.init(Cipher.ENCRYPT_MODE, key);
		return cipher.doFinal(data);
	}


	static public byte[] decrypt(byte[] data, Key key, String cipherAlgorithm) throws InvalidKeyException,
			NoSuchAlgorithmException,
			BadPaddingException,
			IllegalBlockSizeException,
			NoSuchPaddingException {
		Cipher cipher = Cipher.getInstance(cipherAlgorithm);
		// In a mode that needs an IV, this init throws because no parameters are given. A wrong
		// key or altered data usually surfaces in doFinal as BadPaddingException from the padding
		// check.
		cipher.init(Cipher.DECRYPT_MODE, key);
		return cipher.doFinal(data);
	}

	public static byte[] encrypt(byte[] data, Key key) throws InvalidKeyException,
			NoSuchAlgorithmException,
			BadPaddingException,
			IllegalBlockSizeException,
			NoSuchPaddingException {
		return encrypt(data, key, DEFAULT_CIPHER_ALGORITHM);
	}

	public static byte[] decrypt(byte[] data, Key key) throws InvalidKeyException,
			NoSuchAlgorithmException,
			BadPaddingException,
			IllegalBlockSizeException,
			NoSuchPaddingException {
		return decrypt(data, key, DEFAULT_CIPHER_ALGORITHM);
	}

	public static byte[] encrypt(byte[] data, byte[] key) throws InvalidKeyException,
			NoSuchAlgorithmException,
			BadPaddingException,
			IllegalBlockSizeException,
			NoSuchPaddingException {
		return encrypt(data, key, DEFAULT_CIPHER_ALGORITHM);

	}



	public static byte[] decrypt(byte[] data, byte[] key) throws InvalidKeyException,
			NoSuchAlgorithmException,
			BadPaddingException,
			IllegalBlockSizeException,
			NoSuchPaddingException {
		return decrypt(data, key, DEFAULT_CIPHER_ALGORITHM);
	}


	public static byte[] encrypt(byte[] data, byte[] key, String cipherAlgorithm) throws InvalidKeyException,
			NoSuchAlgorithmException,
			BadPaddingException,
			IllegalBlockSizeException,
			NoSuchPaddingException {
		Key k = toKey(key);

		return encrypt(data, k, cipherAlgorithm);
	}

	public static byte[] decrypt(byte[] data, byte[] key, String cipherAlgorithm) throws InvalidKeyException,
			NoSuchAlgorithmException,
			BadPaddingException,
			IllegalBlockSizeException,
			NoSuchPaddingException {
		Key k = toKey(key);

		return decrypt(data, k, cipherAlgorithm);
	}

	private static Key toKey(byte[] key) {
		// The key length selects the AES variant (16, 24 or 32 bytes). Other lengths are accepted
		// here but rejected with InvalidKeyException when the Cipher is initialised.
		return new SecretKeySpec(key, KEY_ALGORITHM);
	}


	public static byte[] decrypt(byte[] data, byte[] key, byte[] iv, String cipherAlgorithm) throws
			InvalidAlgorithmParameterException,
			InvalidKeyException,
			NoSuchAlgorithmException,
			BadPaddingException,
			IllegalBlockSizeException,
			NoSuchPaddingException {
		Key k = toKey(key);
		Cipher cipher = Cipher.getInstance(cipherAlgorithm);
		// For AES block modes the IV must be 16 bytes, and decryption needs the same IV that was
		// used to encrypt.
		cipher.init(Cipher.DECRYPT_MODE, k, new IvParameterSpec(iv));

		return cipher.doFinal(data);

	}

	public static byte[] encrypt(byte[] data, byte[] key, byte[] iv, String cipherAlgorithm) throws
			InvalidAlgorithmParameterException,
			InvalidKeyException,
			NoSuchAlgorithmException,
			BadPaddingException,
			IllegalBlockSizeException,
			NoSuchPaddingException {
		Key k = toKey(key);
		Cipher cipher = Cipher.getInstance(cipherAlgorithm);
		cipher.init(Cipher.ENCRYPT_MODE, k, new IvParameterSpec(iv));

		return cipher.doFinal(data);

	}
	
	@SuppressLint("DefaultLocale")
	public static String parseByte2HexStr(byte buf[]) {
        // Each byte is masked with 0xFF so negative values print as two digits, and single digits
        // get a leading zero. For example, byte -1 gives FF and byte 10 gives 0A. An empty array
        // yields an empty string.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < buf.length; i++) {
                String hex = Integer.toHexString(buf[i] & 0xFF);
                if (hex.length() == 1) {
                        hex = '0' + hex;
                }
                sb.append(hex.toUpperCase());
        }
        return sb.toString();
	}
}
