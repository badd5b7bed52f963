package com.cmcm.support;

import android.content.Context;

/**
 * Supplies the application context, environment, public data and consent state that the batch
 * manager reads on each report cycle.
 */
public interface ISupportContext {
	
	// 获取上下文 （ 必利 ）
	public Context getApplicationContext();
	
	// 开发者环境  ( 必利 )
	public KSupportEnv.Environment getEnv();

	// 由开发者传入的 渠道号,应用id,ROOT名称,应用名称,应用版本名称,应用版本号 (可以不重元)
	public String getPublicData();
	
	// 获取公共参数
	public KSupportPublicBean getPublicBean();
	
	// DEBUG 模式 ( 必利 )
	public Boolean isDebugMode();
	
	// 是否在桌面进行了弹窗同意
	public boolean isAgreeUserTerms();
	
}
