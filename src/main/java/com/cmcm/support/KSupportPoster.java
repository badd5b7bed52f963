/*
 * Builds one analytics report and posts it to every configured server. Callers fill the table
 * name, data, public fields, key, product id and URLs through setters before calling a get or post
 * method. KSupportNative encodes those fields into a byte payload, and for active and event logs
 * it also encrypts them. The result is stored in the single KHttpData held by this object, and
 * performPost sends that same object to each URL in mServerUrls.
 */
package com.cmcm.support;

import android.text.TextUtils;
import android.util.Log;

import com.cmcm.support.base.KLog;
import com.cmcm.support.http.IHttpSender;
import com.cmcm.support.http.KHttpData;
import com.cmcm.support.http.KHttpPoster;
import com.cmcm.support.jni.KSupportNative;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

class KSupportPoster {
	private String mTableName;
	private String mDataString;
	private String mPublicTableName;
	private String mPublicString;
	private KSupportEncryptKey.Key mKey;
	private int mProductId;
	private String mDynKfmt;
	private String mCtrlFilePath;
	/**
	 * Caches the public field format read from the first line of the control file, and stays null
	 * until a usable line has been found.
	 */
	private String mPublicKfmt;
	private boolean mDebug;
	private KHttpData mHttpData;
	private IHttpSender.OnResultListener mResultListener;
	/**
	 * Each URL receives the same mHttpData.
	 */
	private List<String> mServerUrls;

	public KSupportPoster() {
		mHttpData = null;
		mResultListener = null;
		mTableName = null;
		mDataString = null;
		mPublicTableName = null;
		mPublicString = null;
		mServerUrls = new ArrayList<String>(2);
		mProductId = 0;
		mCtrlFilePath = null;
		mKey = null;
		mDebug = false;
		mDynKfmt = null;
		mPublicKfmt= null;

		// One KHttpData is created per poster and reused. Once it holds data and a public string,
		// getHttpData and getEventHttpData return it without encoding again, even if the setters
		// change later.
		mHttpData = new KHttpData();
	}

	public void addDataString(String dataString) {
		mDataString = dataString;
	}

	public void addPublicString(String publicString) {
		mPublicString = publicString;
	}

	public void addServerUrl(String serverUrl) {
		mServerUrls.add(serverUrl);
	}

	public void setCtrlFilePath(String path) {
		mCtrlFilePath = path;
	}

	public void setDebug(boolean debug) {
		mDebug = debug;
	}

	public void setDynKfmt(String kfmt) {
		mDynKfmt = kfmt;
	}

	public void setKey(KSupportEncryptKey.Key key) {
		mKey = key;
	}

	public void setProductId(int id) {
		mProductId = id;
	}

	public void setPublicTableName(String tableName) {
		mPublicTableName = tableName;
	}

	public void setResultListener(IHttpSender.OnResultListener listener) {
		mResultListener = listener;
	}

	public void setTableName(String tableName) {
		mTableName = tableName;
	}

	public KHttpData getEventHttpData()
	{
		// mTableName must be a decimal integer. Integer.valueOf sits outside any try, so a
		// non-numeric name throws NumberFormatException.
		if (mHttpData.getData() == null || mHttpData.getPublicString() == null)
		{
			byte[] data = getEventData(mProductId, Integer.valueOf(mTableName), mPublicString, mDataString);
			if (null != data)
			{
				mHttpData.setData(data);
				mHttpData.setTableName(mTableName);
				mHttpData.setPublicString(mPublicString);
			}

		}

		return mHttpData;
	}
	public KHttpData getHttpData(String dynFmt) {
		if (mHttpData.getData() == null || mHttpData.getPublicString() == null)
		{
			byte[] data;
			// Only the emptiness of dynFmt is checked. The format actually used is the one given
			// to setDynKfmt.
			if (!TextUtils.isEmpty(dynFmt)) {
				data = getDynData(mTableName, mDataString, mPublicString, mDynKfmt, mCtrlFilePath, mProductId);
			} else {
				data = getData(mTableName, mDataString, mPublicString, mProductId, mCtrlFilePath);
			}

			if (null != data) {
				mHttpData.setData(data);
				mHttpData.setTableName(mTableName);
				mHttpData.setPublicString(mPublicString);
			} else if (mDebug) {
				throw new RuntimeException("Infoc report error. tableName=" +
						mTableName + "  data=" + mDataString);
			}
		}

		return mHttpData;
	}

	public boolean postActiveData(KLog reporter) {
		byte[] data;

		// Only the two active table names produce data; any other name yields null, so nothing is
		// posted and false is returned.
		data = getAvtiveData(mProductId, mTableName, mPublicString, mDataString);

		if (null != data && null != mKey)
		{
			// Encryption takes the key's last time truncated to int, the key bytes, and the length
			// of the encoded public header. The reporter is logged only after encryption succeeds.
			byte[] encryptData = KSupportNative.c1(data, (int)mKey.getLastTime()
					, mKey.getKey(), KSupportUtil.calcAutoPublicHeaderLength(mPublicString));
			if (null != encryptData) {
				if (reporter != null)
					reporter.Log(true, mTableName, mDataString);

				mHttpData.setData(data);
				mHttpData.setEncryptData(encryptData);
				mHttpData.setTableName(mTableName);
				mHttpData.setPublicString(mPublicString);
				return performPost();
			}
		}

		return false;


	}


	public boolean postData(KLog reporter, String dynFmt) {
		byte[] data;
		if (!TextUtils.isEmpty(dynFmt)) {
			data = getDynData(mTableName, mDataString, mPublicString, mDynKfmt, mCtrlFilePath, mProductId);
		} else {
			data = getData(mTableName, mDataString, mPublicString, mProductId, mCtrlFilePath);
		}

		// A key is required here even though no encryption step follows. The encoded bytes are
		// stored as both the plain and the encrypted data. In debug mode a missing key throws just
		// like a failed encoding.
		if (null != data && null != mKey) {
			Log.e("KSupportPoster:" ,"postData:" + byteArrayToString(data));
			mHttpData.setData(data);
			mHttpData.setEncryptData(data);
			mHttpData.setTableName(mTableName);
			mHttpData.setPublicString(mPublicString);

			return performPost();
		} else if (mDebug) {
			throw new RuntimeException("Infoc report error. tableName=" +
					mTableName + "  data=" + mDataString);
		}
		return false;
	}

	public boolean postEventData(KLog reporter) {
		byte[] data;

		data = getEventData(mProductId, Integer.valueOf(mTableName), mPublicString, mDataString);

		if (null != data && null != mKey)
		{
			byte[] encryptData = KSupportNative.c1(data, (int)mKey.getLastTime()
					, mKey.getKey(), KSupportUtil.calcAutoPublicHeaderLength(mPublicString));
			if (null != encryptData) {
				if (reporter != null)
					reporter.Log(true, mTableName, mDataString);

				mHttpData.setData(data);
				mHttpData.setEncryptData(encryptData);
				mHttpData.setTableName(mTableName);
				mHttpData.setPublicString(mPublicString);
				return performPost();
			}
		}

		return false;


	}



	/**
	 * The non-short-circuit &= still posts to every URL after an earlier failure. The result is
	 * true only if all posts succeed, and an empty URL list returns true.
	 */
	private boolean performPost() {
		KHttpPoster poster = new KHttpPoster(mDebug);
		boolean allOk = true;
		for (String url : mServerUrls) {
			allOk &= poster.httpPost(mHttpData, url, mResultListener);
		}
		return allOk;
	}

	/**
	 * 普通日志的数字记录打点
     */
	private byte[] getData(String tableName, String data, String publicData, int pid, String ctrlFile) {
		try {
			return KSupportNative.a(tableName, data, mPublicTableName, publicData, pid, ctrlFile);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * 动态日志打点
     */
	private byte[] getDynData(String tableName, String data, String publicData, String dynKfmt, String ctrlFile, int pid) {
		// The payload format is the public line, then CRLF, then the dynamic format, for example
		// "cm_public:11 uuid:binary ..." followed by "\r\n" and mDynKfmt. A null mDynKfmt is
		// appended as the text "null".
		String publicKfmt = getKfmtPublic(ctrlFile);
		publicKfmt += "\r\n";
		publicKfmt +=dynKfmt;

		try {
			return KSupportNative.b4(tableName, data, mPublicTableName, publicData, publicKfmt, pid);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * 事件日志
     */
	private byte[] getEventData(int pid, int eventId, String publicData, String data) {
		try {
			return KSupportNative.b3(pid, eventId, publicData, data);
		} catch (Exception e) {
			return null;
		}
	}
    /**
     * 激活类日志
     */
    private byte[] getAvtiveData(int productId,String tablename, String publicData, String data) {
        try {
            // The two accepted table names map to native event codes 81 and 82.
            if ("kav_event_active".equals(tablename)) {
                return KSupportNative.b2(productId,81,publicData,data);
            } else if ("kav_event_sactive".equals(tablename)) {
                return KSupportNative.b2(productId,82,publicData,data);
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }
	/**
	 * Synchronized so that concurrent callers share a single cached value. A first line is
	 * accepted only if it is non-empty and contains "cm_public". Otherwise the built-in format is
	 * returned without being cached, so the file is read again on the next call.
	 */
	private synchronized String getKfmtPublic(String ctrlFile) {
		if (mPublicKfmt != null ) return mPublicKfmt;

		File f = new File(ctrlFile);
		InputStream in = null;
		InputStreamReader reader = null;
		BufferedReader bReader = null;
		String publicKfmt = "cm_public:11 uuid:binary ver:int mcc:short mnc:short cl:string cn:int prodid:int xaid:string uptime:int root2:byte capi:byte brand2:string model2:string serial2:string cn2:string rom:string rom_ver:string host_ver:int plugin_vers:string built_chnelid:string";
		try {
			String line;
			//1. 打开文件
			in = new FileInputStream (f);
			//2.建立读取FileInputStream缓冲
			reader = new InputStreamReader(in);
			//3.创建IO流缓冲器
			bReader = new BufferedReader(reader);
			//4.读取第一行内容
			line = bReader.readLine();
			if (!TextUtils.isEmpty(line) && line.contains("cm_public")) {
				mPublicKfmt = line;
				publicKfmt = line;
			}

			return publicKfmt;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Close errors are swallowed so that cleanup never replaces the returned format.
			try {
				if (in != null) {
					in.close();
					in = null;
				}
				if (reader != null) {
					reader.close();
					reader = null;
				}
				if (bReader != null) {
					bReader.close();
					bReader = null;
				}
			} catch (Throwable e) {
			}
		}

		return publicKfmt;
	}
    /**
     * Each byte is written as \xNN, with negative bytes shown as unsigned, and the whole string is
     * prefixed with "U". For example, {0x0a, -1} becomes "U\x0a\xff".
     */
    public String byteArrayToString(byte[] byteArray)
    {
        StringBuilder builder = new StringBuilder();
        int byteLength = byteArray.length;
        for (int index = 0; index < byteLength; index++)
        {
            String hexString = String.format("\\x%02x", byteArray[index]);
            builder.append(hexString);
        }
        String hexStream = String.format("U%s", builder.toString());
        return hexStream;
    }

}
