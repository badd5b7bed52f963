/*
 * Queues report requests and hands them one at a time to a KSupportClient through an asynchronous
 * consumer task. Each public report method wraps its arguments in a KSupportItem tagged with a
 * type code. The consumer callback passes each item to reportData, which picks the matching client
 * call by that code. init must run and succeed first, because every report call is dropped without
 * notice while no task exists.
 */
package com.cmcm.support;

import com.cmcm.support.base.AsyncConsumerTask;

public class KSupportClientWrap {
	/**
	 * These type codes are stored in KSupportItem.mItemType and tell reportData which client call
	 * to make.
	 */
	private static final int REPORT_DATA = 0;
	private static final int REPORT_EVENT_ACTIVE = 1;
	private static final int REPORT_SERVICE_ACTIVE = 2;

	/**
	 * One queued request. For event items, mTableName carries the event type as decimal text and
	 * mValue carries the priority; for active items, mValue carries the active type.
	 */
	public static class KSupportItem {
		public KSupportItem(String data, String tableName) {
			this.mData = data;
			this.mTableName = tableName;
		}
		public KSupportItem(String data, String tableName, boolean force, IReportResultCallback callback, String ver) {
			this.mData = data;
			this.mTableName = tableName;
			this.mForceReport = force;
			this.mReportResultCallback = callback;
			this.mDynKfmt = ver;
		}
		
		String mData;
		String mTableName;
		boolean mForceReport = false;
		int mValue = 0;
		int mItemType = REPORT_DATA;
		IReportResultCallback mReportResultCallback = null;
		/**
		 * Only the five-argument constructor sets this, so only reportDyn hands a non-null value
		 * to the client.
		 */
		String mDynKfmt = null;
	}
	private AsyncConsumerTask<KSupportItem> mAsyncTask = null;
	private KSupportClient mClient = null;
	public interface IReportResultCallback {
		// onResult() is called from the async consumer callback.
		void onResult(boolean success);
	}
	
	public void uninit() {
		if (mClient != null) {
			mClient.uninit();
		}
	}
	
	public int getProductId() {
		// Returns -1 when init was never called.
		return mClient != null ? mClient.getProductId() : -1;
	}
	
	public void updatePublicData() {
		// Do nothing
	}
	
	public boolean init(ISupportContext context) {
		return init(context, null);
	}
	
	public boolean init(ISupportContext context, ISupportCallback callback) {
		mClient = new KSupportClient();
		if (!mClient.init(context, callback))
			return false;
		mAsyncTask = new AsyncConsumerTask.Builder<KSupportItem>()
		.mWaitTime(10000)
		.mCallback(new AsyncConsumerTask.ConsumerCallback<KSupportItem>() {
			@Override
			public void consumeProduct(KSupportItem product) {
				reportData(product);
			}
		}).build();
		
		// This must come after build(), because reportActive drops its item while mAsyncTask is
		// null.
		reportActive(2);
		return true;
	}
	
	public void report(String data, String tableName) {
		report(data, tableName, false);
	}
	
	public void report(String data, String tableName, boolean forceReport) {
		if (mAsyncTask == null) return;
		KSupportItem cur = new KSupportItem(data, tableName);
		cur.mItemType = REPORT_DATA;
		cur.mForceReport = forceReport;
		mAsyncTask.addProduct(cur);
	}
	
	public void report(String data, String tableName, boolean forceReport,
			IReportResultCallback callback) {
		if (mAsyncTask != null) {
			KSupportItem cur = new KSupportItem(data, tableName);
			cur.mItemType = REPORT_DATA;
			cur.mForceReport = forceReport;
			cur.mReportResultCallback = callback;
			mAsyncTask.addProduct(cur);
		}
	}
	
	public void reportDyn(String data, String tableName, boolean forceReport, String attr) {
		if (mAsyncTask != null) {
			mAsyncTask.addProduct(new KSupportItem(data, tableName, forceReport, null, attr));
		}
	}
	
	public void reportEvent(int eventType, int priority, String info) {
		if (mAsyncTask == null) return;
		// The event type travels as text and is parsed back in reportData; for example, 7 becomes
		// "7" and then 7 again.
		KSupportItem cur = new KSupportItem(info, String.valueOf(eventType));
		cur.mValue = priority;
		cur.mItemType = REPORT_EVENT_ACTIVE;
		mAsyncTask.addProduct(cur);
	}
	
	public void reportActive(int activeType) {
		if (mAsyncTask == null) return;
		KSupportItem cur = new KSupportItem("", "");
		cur.mValue = activeType;
		cur.mItemType = REPORT_SERVICE_ACTIVE;
		mAsyncTask.addProduct(cur);
	}
	
	private boolean reportData(KSupportItem task) {
		boolean success = false;
		// This runs from the consumer callback. The result callback is checked in every case, but
		// only data items can carry one, since event and active items leave it null.
		switch (task.mItemType) {
		case REPORT_DATA:
			success = mClient.report(task.mData, task.mTableName, task.mForceReport, task.mDynKfmt);
			if (task.mReportResultCallback != null) task.mReportResultCallback.onResult(success);
			break;
		case REPORT_EVENT_ACTIVE:
			success = mClient.reportEvent(Integer.parseInt(task.mTableName), task.mValue, task.mData);
			if (task.mReportResultCallback != null) task.mReportResultCallback.onResult(success);
			break;
		case REPORT_SERVICE_ACTIVE:
			success = mClient.reportActive(task.mValue);
			if (task.mReportResultCallback != null) task.mReportResultCallback.onResult(success);
			break;
		}
		return success;
	}
	
}
