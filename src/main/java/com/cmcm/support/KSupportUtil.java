/*
 * Shared helpers for the reporting code. They measure the length of a natively encoded public
 * header and round elapsed time to whole days. They also locate the app's files directory,
 * retrying a few times before falling back to a fixed path. Per-module cache directories live
 * under that files directory, named by module and product id, and can be found, created or
 * counted.
 */
package com.cmcm.support;

import android.annotation.SuppressLint;
import android.content.Context;

import com.cmcm.support.base.KFileUtil;
import com.cmcm.support.jni.KSupportNative;

import java.io.File;

public class KSupportUtil {	
	public static final String FILE_EXT = ".ich";
	public static final String LOG_TAG = "KSupport";
	public static final char SEP_CHAR = '_';
	
	public static void CheckMoreCrashInfo()
	{
	}

	/**
	 * Returns 0 both for a null input and when the native library is unavailable.
	 */
	public static int calcAutoPublicHeaderLength(String publicString) {
		byte[] data = encodeAutoHeader(publicString);
		if (data !=null) {
			return data.length;			
		}else{
			return 0;
		}
	}
	
	public static int calcPublicHeaderLength(String publickfmt, String datakfmt, int productId, String publicData) {
		byte[] data = encodeHeader(publickfmt, datakfmt, productId, publicData);
		if (data !=null) {
			return data.length;			
		}else{
			return 0;
		}
	}

	static public byte[] encodeAutoHeader(String publicFields) {
		byte[] ret = null;
		if (publicFields != null) {
			try {
				ret = KSupportNative.b1(publicFields);
			} catch (UnsatisfiedLinkError e) {
				CheckMoreCrashInfo();
			}
		}
		return ret;
	}
	
	static public byte[] encodeHeader(String publickfmt, String datakfmt, int productId, String publicdata) {
		byte[] ret = null;
		if ((publickfmt != null) && (datakfmt != null) && (publicdata != null)) {
			try {
				ret = KSupportNative.c(publickfmt, datakfmt, publicdata);
			} catch (UnsatisfiedLinkError e) {
				CheckMoreCrashInfo();
			}
		}
		return ret;
	}

	/**
	 * Rounds to the nearest day: 36 hours ago gives 1.5 + 0.5 = 2, and 11 hours ago gives about
	 * 0.96, which truncates to 0.
	 */
	static public long getDayDiff(long time) {
		return (long) ((System.currentTimeMillis() - time)
				/ (1000.0 * 60 * 60 * 24) + 0.5);
	}

	static public File getExistOrCreate_CACHE_DIR(Context context, int productId, String module) {
		File ret = get_CACHE_DIR(context, productId, module);
		if (ret == null) return null;
		
		// A plain file occupying the path is deleted and replaced by a directory. If the directory
		// still does not exist afterwards, null is returned.
		if (ret.exists()) {
			if (ret.isFile()) {
				ret.delete();
				ret.mkdir();
			}
		}else{
			ret.mkdir();
		}
		
		if (!ret.exists()) ret = null;
		
		return ret;
	}

	static public File getExisted_CACHE_DIR(Context context, int productId, String module) {
		File file = get_CACHE_DIR(context,  productId, module);
		return getExistsDir(file);
	}
	
	static public File getExistsDir(File dir) {
		if (dir == null) return null;
		if (!dir.isDirectory()) return null;
		if (!dir.exists()) return null;
		
		return dir;
	}
	
	@SuppressLint("SdCardPath")
	static public File getFilesDir(Context context) {
		if (context == null) return null;

		File f = null;
		for (int i = 0; i < 3; i++) {
			f = context.getFilesDir();
			if (f != null) break;
			try {
				Thread.sleep(166);
			} catch (InterruptedException e) {
			}
		}
		
		if (f == null) {
			String sdDir = "/data/data/" + context.getPackageName() + "/files/";
			f = new File(sdDir);
		}

		return f;
	}

	static public int getIchCount_CACHE_DIR(Context context, int productId, String module) {
		File dir = getExisted_CACHE_DIR(context, productId, module);
		// Returns 0 when the directory does not exist or is not a directory.
		if (dir != null) return KFileUtil.pathFileCount(dir.getAbsolutePath());
		return 0;
	}

	/**
	 * The directory name is the module followed by the product id, for example module "cache" and
	 * id 5 give "cache5". Unlike getFilesDir, there is no retry or fallback, so a null files
	 * directory gives null.
	 */
	static public File get_CACHE_DIR(Context context, int productId, String module) {
		if (context == null) return null;
		
		File ret = null;
		File files = context.getFilesDir();
		if (files != null){  
			ret = new File(files, module + Integer.toString(productId));
		}
		return ret;
	}
}
