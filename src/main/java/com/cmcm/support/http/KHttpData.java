/*
 * Holds one upload record as plain bytes, an encrypted form, a table name and a public string.
 * KHttpPoster reads only the encrypted bytes, which it sends as its POST body.
 */
package com.cmcm.support.http;

public class KHttpData implements Cloneable {
	private byte[]	mData			= null;
	private byte[]	mEncryptData	= null;
	private String	mTableName		= null;
	private String	mPublicString	= null;

	/**
	 * Shallow copy: the clone shares the same byte arrays and strings. Since the class implements
	 * Cloneable, super.clone() does not throw here and the result is not null.
	 */
	@Override
	public Object clone() {
		Object obj = null;
		try {
			obj = super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return obj;
	}

	@Override
	public String toString() {
		String id = getTableName();
		int size = this.getDataSize();
		return super.toString();
	}

	private int getDataSize() {
		// A null payload counts as size 0.
		return mData == null ? 0 : mData.length;
	}

	public byte[] getData() {
		return mData;
	}

	public byte[] getEncryptData() {
		return mEncryptData;
	}

	public String getPublicString() {
		return mPublicString;
	}

	public String getTableName() {
		return mTableName;
	}

	public void setData(byte[] mData) {
		this.mData = mData;
	}

	public void setEncryptData(byte[] mEncryptData) {
		this.mEncryptData = mEncryptData;
	}

	public void setPublicString(String mPublicString) {
		this.mPublicString = mPublicString;
	}

	public void setTableName(String mTableName) {
		this.mTableName = mTableName;
	}

}
