/*
 * Schedules and runs batch uploads of cached report files. A caller invokes requestReport, which
 * passes only when the client is inited, no upload is running and the network is up. onStartReport
 * then uploads when enough time has passed or a cache directory holds 30 or more files, and
 * re-arms a one-shot timer whose task calls requestReport again. mIsReporting, guarded by
 * mSyncObj, keeps uploads from overlapping, and mTimerSync guards the timer fields. init must run
 * first, because requestReport returns at once while mClient is null.
 */
package com.cmcm.support;

import android.content.Context;

import app.config.AppConfig2;

import java.io.File;
import java.util.Comparator;
import java.util.PriorityQueue;
import java.util.Queue;
import java.util.Timer;
import java.util.TimerTask;

class KSupportBatchManager {
	
	// 设置的一次上报数据包 包含的文件数目最小值 
	private static int MIN_BATCH_REPORT_FILE_COUNT = 30;
	
	// 客户端环境
	private KSupportClient mClient = null;
	// 控制参数
	private KSupportControl mControl = null;
	// 缓存变量
	private KSupportConfig mConfig = null;
	// 公共参数
	private int mProduceId = -1;
	private int mExpireDay = 0;
	// KFMT格式信息文件
	private String mKfmtPath = null;
	
	// 批量上报是否进行中
	private volatile boolean mIsReporting = false;
	// 操作批量上报的同步锁
	private final Object mSyncObj = new Object();
	// 公共参数接口类
	private ISupportContext mSupportContext = null;
	private Context mContext = null;
	
	private final KSupportBatchReporter mBatchRep;
	
	// 用于设置下一次批量上报的Timer
	private Timer mReportTimer = null;
	private TimerTask mReportTask = null;
	private final Object mTimerSync = new Object();
	public KSupportBatchManager(boolean isOnlyConnectWifi){
		mBatchRep = new KSupportBatchReporter(isOnlyConnectWifi);
	}
	
	/**
	 * Orders files by creation time, oldest first, so that poll in removeOvermuchCache removes the
	 * oldest cache file first.
	 */
	private static Comparator<CacheFile> CacheFileComparator = new Comparator<CacheFile>(){
		public int compare(CacheFile c1,CacheFile c2){
			//Comparator 升序循序
			return (int)(c1.getCreateTime() - c2.getCreateTime());
		}
	};
	
	public class CacheFile{
		private long createTime;
		private File ichd;
		
		public CacheFile(long time,File ich){
			createTime = time;
			ichd = ich;
		}
		
		public long getCreateTime(){
			return createTime;
		}
		
		public File getFile(){
			return ichd;
		}
	}
	
	/**
	 * Nulls both fields after cancelling them, because setNextReportTimer only creates a timer
	 * when mReportTimer is null.
	 */
	private void clearTimer() {
		if(mClient.getKLog() != null) {
			mClient.getKLog().D("KSupport", "clear batch timer");
		}
		synchronized(mTimerSync) {
			if(mReportTask != null) {
				mReportTask.cancel();
				mReportTask = null;
			}
			
			if(mReportTimer != null) {
				mReportTimer.purge();
				mReportTimer.cancel();
				mReportTimer = null;
			}
		}
	}
	
	/**
	 * Network type 2 uses the Wi-Fi interval, and 4, 8 and 16 use the mobile interval; any other
	 * type returns -1 and no timer is set. For example, with a 60000 ms interval and a last batch
	 * 20000 ms ago, the result is 60000-20000+5000=45000; if the interval has already passed, the
	 * full interval is returned.
	 */
	private long getInterval(boolean isAgreeUserTerms) {
		long minInterval = -1;
		int type = KSupportCommon.getNetworkType(mContext, isAgreeUserTerms);
		switch (type) {
		case 2:
			minInterval = mClient.getEnv().getIntervalWifiNet();
			break;
		case 4:
		case 8:
		case 16:
			minInterval = mClient.getEnv().getIntervalMobileNet();
			break;
		default:
			return -1;	
		}
		
		long interval = minInterval - (System.currentTimeMillis() - mConfig.getLastBatchReportTime()) +5000;
		return interval<=0?minInterval:interval;
	}

	private String getServerUrl(int sslType) {
		if(mControl == null) {
			return null;
		}
		
		return mControl.getServerUrl(sslType);
	}
	
	private boolean needBatchReport() {
		long currentTime = System.currentTimeMillis();
		// With a null mConfig the elapsed time is 0, so only the file-count check below can
		// trigger a report.
		if(currentTime - (mConfig!=null?mConfig.getLastBatchReportTime():currentTime) >= mClient.getEnv().getIntervalWifiNet()){
			return true;
		}
		
		for (int i = 0; i < 2; i++) {
		
			int cacheFileCount = KSupportUtil.getIchCount_CACHE_DIR(mContext,
					i, mClient.getEnv().getCacheDirectoryName());
			if (cacheFileCount >= MIN_BATCH_REPORT_FILE_COUNT) {
				return true;
			}	
		}
		
		return false;
	}
	
	/**
	 * Stores the timestamp before uploading, so the next getInterval counts from this start. It
	 * then clears the timer so a new one is armed with a fresh delay; when no report is needed,
	 * any pending timer is kept.
	 */
	private void onStartReport() {
		if(needBatchReport()){
			synchronized(mSyncObj){
				if(!mIsReporting) {
					if(mConfig!=null)mConfig.setLastBatchReportTime(System.currentTimeMillis());
					reportBatchData();
				}
			}
			clearTimer();
		}
		setNextReportTimer();
	}
	
	/**
	 * When a cache directory holds at least the maximum count of entries, deletes up to
	 * getDeleteCacheNum files with the earliest creation times, parsed from their names. For
	 * example, with a maximum of 100, a delete count of 20 and 100 files, the 20 oldest are
	 * removed.
	 */
	private void removeOvermuchCache(int nType) {
		File ich = KSupportUtil.getExisted_CACHE_DIR(mContext, nType,
				mClient.getEnv().getCacheDirectoryName());
		if (ich == null) {
			return;
		}
		// 缓存文件数达到上限时，删除最早的若干个缓存文件
		File[] files = ich.listFiles();
		if (files == null || files.length < mClient.getEnv().getMaxCacheCount())
		{
			return;
		}
		
		//按创建时间升序排序
		Queue<CacheFile> queue = new PriorityQueue<CacheFile>(mClient.getEnv().getMaxCacheCount(),CacheFileComparator);
				 
		for(File f: files){
			if(f.isFile()){
				CacheFile cf = new CacheFile(KSupportBatchReporter.getCreateTime(f.getName()),f);
				queue.add(cf);
			}
		}
		
		for(int i=mClient.getEnv().getDeleteCacheNum();i>0;i--){
			
			CacheFile of = (CacheFile)queue.poll();
			if(of == null){
				return;
			}
			
			of.getFile().delete();
		}	
	}
	
	private void reportBatchData(){
		synchronized(mSyncObj){
			// Set before the thread starts, so a concurrent requestReport returns at once; the
			// finally block clears it even on the early return when there is no public data.
			mIsReporting = true;
		}
		
		new Thread(getClass().getName()) {
			public void run() {
				try {
					String publicData = mSupportContext.getPublicData();
					if(publicData == null) return;
						
					
					if(mClient.getKLog() != null){
						mClient.getKLog().D("KSupport", " BATCH REPORTER STARTED ........");	
					}
					
					//内网 外网 都走
				    for(int i=0; i<2; i++){					
				    	 removeOvermuchCache(i);
				    	 // Directory 0 is always tried, and directory 1 only while Wi-Fi is
				    	 // active.
				    	 if(i != 0){
				    		 if(!KSupportCommon.isWiFiActive(mContext,mSupportContext.isAgreeUserTerms())){
				    			 continue;
				    		 }
				    	 }
				    	 File ich = KSupportUtil.getExisted_CACHE_DIR(mContext,
									i, mClient.getEnv().getCacheDirectoryName());
				    	if(ich == null) {
				    		continue;
				    	}
				    	File[] files = ich.listFiles();
						if(files == null || files.length == 0) {
							continue;
						}
						
						if(mClient.getKLog() != null){
							mClient.getKLog().D("KSupport", " -> ICH DIR : "+ich.getAbsolutePath());	
						}
						//返回-1 继续缓存 
						int result = -1;
						if(mClient != null && mClient.isInited()){
							if(mClient.isDebugMode()){
								result= mBatchRep.startReport(AppConfig2.INSTANCE.readMetaDataWithDefault("INFOC_DEBUG_SERVER_URL", "http://203.0.113.1/c/"), files,
										mControl.getPublicTable(), publicData, mProduceId, mKfmtPath, mExpireDay, mClient.getKLog(),mClient.getEncryptKey(),mClient.getAutoPublicData());
							} else {
							    result=mBatchRep.startReport(getServerUrl(i), files,
								     mControl.getPublicTable(), publicData, mProduceId, mKfmtPath, mExpireDay, mClient.getKLog(),mClient.getEncryptKey(),mClient.getAutoPublicData());	
							}
						}
						
						// A result of -1 leaves files cached and skips the remaining directory;
						// result also stays -1 when the client is not inited.
						if(result == -1)
							break;
					}
				   
				} finally {
					synchronized(mSyncObj){
						mIsReporting = false;
					}
				}
			}
		}.start();
		
	}
	
	/**
	 * Arms a one-shot timer; its task clears the timer before calling requestReport, so the next
	 * onStartReport can arm a new one.
	 */
	private void setNextReportTimer() {
		if(mReportTimer != null){
			return;
		}
		
		long interval = getInterval(mSupportContext.isAgreeUserTerms());
		if(interval < 0){
			return;
		}
		
		synchronized(mTimerSync) {
			mReportTimer = new Timer();
			mReportTask = new TimerTask() {
				public void run() { 
					clearTimer();
					requestReport();
				}
			};
			
			mReportTimer.schedule(mReportTask, interval);
		}
	}
	
	public boolean init(KSupportClient client ,ISupportContext context, KSupportControl contral, KSupportConfig config) {
		mSupportContext = context;
		mContext = mSupportContext.getApplicationContext();
		
		mControl = contral;
		mClient = client;
		
		mProduceId = mControl.getProductID();
		mExpireDay = mControl.getValidityDays();
		// The format file path is the app files directory, a slash, then the environment's
		// relative path.
		mKfmtPath = KSupportUtil.getFilesDir(mContext).getAbsolutePath()+ "/";
		mKfmtPath += mClient.getEnv().getFmtDstFilePath();
		mConfig = config;
		return true;
	}
	
	public void requestReport() {
		if((mClient==null) || !mClient.isInited()){
			return;
		}
		synchronized(mSyncObj) {
			if(mIsReporting) {
				return;
			}
		}
		
		if(!KSupportCommon.isNetworkActive(mContext)) {
			return;
		}
		
		onStartReport();
	}
}
