/*
 * Sends a KHttpData's encrypted bytes as an HTTP POST body and reads up to five lines of the
 * reply. HttpResult parses those lines to decide whether the post succeeded. The outcome is both
 * returned and passed to an optional listener, which gets the server time and key when a parsed
 * result exists.
 */
package com.cmcm.support.http;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class KHttpPoster implements IHttpSender {

	private static final String TAG = "KHttpPoster";

	private final boolean isDebugMode;

	public KHttpPoster(boolean isDebugMode) {
		this.isDebugMode = isDebugMode;

	}

	private static String getResponseData(InputStream inputStream) throws IOException {
		String retStr = "";

		BufferedReader in = null;

		try {

			in = new BufferedReader(new InputStreamReader(inputStream));
			String line = in.readLine();
			int index = 0;
			// read at most five lines of the response
			while (line != null) {

				retStr += line;
				retStr += "\r\n";
				line = in.readLine();
				index++;

				if (index > 4) {
					break;
				}
			}

		} finally {
			try {
				if (in != null) {
					in.close();
				}
			} catch (Throwable e) {
			}
		}

		return retStr;

	}

	@Override
	public boolean httpPost(final KHttpData kHttpdata, String url, OnResultListener onResultListener) {
		HttpURLConnection conn = null;
		HttpResult httpResult = null;

		boolean bRet = false;

		OutputStream os = null;

		ByteArrayOutputStream bis = null;

		try {
			URL u = new URL(url);
			conn = (HttpURLConnection) u.openConnection();

			conn.setDoOutput(true);
			conn.setDoInput(true);
			conn.setRequestMethod("POST");

			bis = new ByteArrayOutputStream();
			byte[] bSendHead = kHttpdata.getEncryptData();
			// A null encrypted payload throws here and is swallowed by the outer catch, so the
			// call reports failure through onFail(0L, null, ...).
			bis.write(bSendHead, 0, bSendHead.length);

			// Write errors are only printed. The code still asks for the response code, and a
			// failure there lands in the outer catch.
			try {
				os = conn.getOutputStream();
				bis.writeTo(os);

			} catch (Throwable ignored) {
				ignored.printStackTrace();
			}
			int resp = conn.getResponseCode();
			InputStream is = conn.getInputStream();

			String ret = getResponseData(is);
			httpResult = HttpResult.parserString(ret);

			if (null != httpResult) {
				// Only nResult == 1 counts as success. A null parse result or any other value
				// leaves bRet false.
				if (httpResult.nResult == 1) {
					bRet = true;
				}
			}

		} catch (Exception ignored) {

		} finally {
			if (conn != null) {
				try {
					conn.disconnect();
				} catch (Throwable e) {
					e.printStackTrace();
				}

			}
			if (os != null) {
				try {
					os.close();
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}

			if (bis != null) {
				try {
					bis.close();
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
		}

		// The listener runs after the connection is closed and outside the try, so an exception
		// thrown by it reaches the caller.
		if (null != onResultListener) {
			if (bRet == true) {
				onResultListener.onSuccess(httpResult.nServeTime, httpResult.byKey, kHttpdata);
			} else {

				if (null != httpResult) {
					onResultListener.onFail(httpResult.nServeTime, httpResult.byKey, kHttpdata);
				} else {
					onResultListener.onFail(0L, null, kHttpdata);
				}

			}
		}

		return bRet;
	}

}
