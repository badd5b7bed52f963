/*
 * Decodes Base64 input and decrypts it with AES in ECB mode without padding, using the key
 * string's bytes as the key, then cuts the text at the first '$'. Any failure yields an empty
 * string.
 */
package util.misc;

import android.text.TextUtils;
import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesDecryptor {
    public AesDecryptor() {
    }

    public static String decryptAes(byte[] bytes, String keyStr) {
        String result = "";
        byte[] valueByte;
        try {
            // Flag 0 is Base64.DEFAULT; malformed input returns empty before the key is checked.
            valueByte = Base64.decode(bytes, 0);
        } catch (Exception e) {
            return result;
        }
        if (TextUtils.isEmpty(keyStr)) {
            return result;
        } else {
            SecretKeySpec keySpec;
            try {
                // AES needs a key of 16, 24 or 32 bytes; any other length makes init throw, and
                // the method then returns empty.
                keySpec = new SecretKeySpec(keyStr.getBytes(), "AES");
                Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
                // 2 is Cipher.DECRYPT_MODE; with NoPadding, the decoded length must be a multiple
                // of 16 or doFinal throws.
                cipher.init(2, keySpec);
                byte[] valueByteTmp = cipher.doFinal(valueByte);
                result = new String(valueByteTmp);
                // the plain text ends at the first '$'
                int spIndex = result.indexOf("$");
                if (spIndex != -1) {
                    result = result.substring(0, spIndex);
                }
            } catch (Exception e) {
                return result;
            }

            return result;
        }
    }
}
