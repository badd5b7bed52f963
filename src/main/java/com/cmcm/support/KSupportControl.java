/*
 * Reads reporting settings from an INI-style config file in the app's files directory. Each getter
 * checks cfgReady before touching the reader. When the reader could not be built, each getter
 * returns a fixed default instead. Getters that take a table name look up that table's own
 * section. Product, public table, server URLs and validity come from the "common" section.
 */
package com.cmcm.support;

import android.content.Context;

import app.config.AppConfig2;

import com.cmcm.support.base.KIniReader;

import java.io.File;

public class KSupportControl {
	public final static int emKSupportPriority_Unknow = -1;
	public final static int emKSupportPriority_WifiOnly = 0;
	public final static int emKSupportPriority_EveryNet = 0;
	public final static int emKSupportPriority_End = 2;
	public final static int[] K_DEF_SUPPORT_SERVERIDS = {0, 1};
	/**
	 * Probability values are on a 0..10000 scale, and this value is used whenever no "p" or "up"
	 * setting applies.
	 */
	public static final int MAX_PROBABILITY = 10000;
	
	private KIniReader reader = null;
	private final String defServerUrl = AppConfig2.INSTANCE.readMetaDataWithDefault("INFOC_SERVER_URL", "http://collector.example/c/");

	/**
	 * Becomes true only when the KIniReader constructor returned without throwing, so the reader
	 * is never dereferenced while it is null.
	 */
	private boolean cfgReady = false; 

	public KSupportControl(Context context, String cfgFileName) {
		try {
			// The path is the files directory, a separator and the file name. A null files
			// directory makes getAbsolutePath throw, and the catch below turns that into cfgReady
			// = false.
			reader = new KIniReader(KSupportUtil.getFilesDir(context).getAbsolutePath() + File.separatorChar + cfgFileName);
			cfgReady = true;
		} catch (Exception e) {
			cfgReady = false;
			e.printStackTrace();
		}		
	}
	
	public int getPriority(String tableName) {
		if (!cfgReady) return emKSupportPriority_EveryNet;
		return reader.getPrivateProfileInt(tableName, "wifionly",  0);
	}
	
	public int getProbability(String tableName) {
		if (!cfgReady) return MAX_PROBABILITY;
		return reader.getPrivateProfileInt(tableName, "p", MAX_PROBABILITY);
	}

	public int getProductID() {
		if (!cfgReady) return 0; // 无效的产品id
		return reader.getPrivateProfileInt("common", "product", 0);
	}

	public String getPublicTable() {
		if (!cfgReady) return ""; 
		
		return reader.getPrivateProfileString("common", "publictable", "");
	}
	
	/**
	 * A missing "sid" key yields the -1 sentinel and the default pair {0, 1}; a value such as
	 * sid=3 yields the single-element array {3}.
	 */
	public int[] getServerId(String tableName) {
		if (!cfgReady) return K_DEF_SUPPORT_SERVERIDS; 
		
		int ret = reader.getPrivateProfileInt(tableName, "sid", -1);
		if (ret == -1) return K_DEF_SUPPORT_SERVERIDS;		
		return new int[]{ret};
	}
	
	/**
	 * The key is built from the id, so server id 1 reads "server1" from "common". Both the
	 * not-ready case and a missing key fall back to the manifest-configured URL.
	 */
	public String getServerUrl(int serverid) {
		if (!cfgReady) return defServerUrl;
		
		String key = "server" + serverid;
		return reader.getPrivateProfileString("common", key, defServerUrl);
	}	

	public int getUserProbability(String tableName) {
		if (!cfgReady) 	return MAX_PROBABILITY;
		int ret = reader.getPrivateProfileInt(tableName, "up", MAX_PROBABILITY);
		return ret;
	}
	
	
	/**
	 * 获取控制的有效期。
	 */
	public int getValidityDays() {
		if (!cfgReady) return 0; // 长期
		return reader.getPrivateProfileInt("common", "validity",  0);
	}
}
