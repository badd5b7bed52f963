/*
 * Declares the whole surface of an analytics client: lifecycle setup, event tracking from JSON,
 * Bundles, views, dialogs and activities, device and user identity getters and setters, A/B and
 * config lookups, observer registration, session and event-parameter control, and sending. The
 * lifecycle group takes an Android Context plus an InitConfig, with start and the isInitialized
 * and isRunning queries beside it. The other analytics.api types plug in here: Level for
 * setupWithOptions and generateEncryptedId, EventParams for getEventParams and sendEventParams,
 * the callback interfaces for the register methods, and DurationCallback keyed by an int id.
 */
package analytics.api;

import android.accounts.Account;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.applog.IDataObserver;
import com.bytedance.applog.IOaidObserver;
import com.bytedance.applog.InitConfig;
import com.bytedance.applog.oneid.IDBindCallback;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import g4.DataInterceptor;
import i4.AbTestConfig;
import i4.DataListener;
import k4.PageTracker;
import n4.NetClient;
import o4.SendCallback;
import r4.EventProcessor;

public interface AppLogApi {

    // ==================== 生命周期 ====================

    void init(@NonNull Context abstractApplication, @NonNull InitConfig config);
    /**
     * Takes the same inputs as init plus an Activity; unlike the Context and config, the Activity
     * has no nullness annotation.
     */
    void initWithActivity(@NonNull Context abstractApplication, @NonNull InitConfig config,
            Activity activity);
    void start();
    boolean isInitialized();
    boolean isRunning();
    @Nullable
    InitConfig getInitConfig();
    void setContext(@NonNull Context context);
    Context getContext();
    void setProcessName(String processName);
    void setAutoStart(boolean autoStart);
    /**
     * Gathers server URLs keyed by string, a forceInit flag and a Level from this package (L0 or
     * L1) in one call.
     */
    void setupWithOptions(Context context, Map<String, String> serverUrls, boolean forceInit,
            Level logLevel);

    // ==================== 事件追踪 ====================

    /** 追踪 JSON 事件 */
    void trackEventWithJson(@NonNull String eventName, @Nullable JSONObject properties);

    /** 追踪 Bundle 事件 */
    void trackEventWithBundle(@NonNull String eventName, @Nullable Bundle properties);

    /** 追踪带级别的 Bundle 事件 */
    void trackBundleEventLevel(@NonNull String eventName, @Nullable Bundle bundle, int level);

    /** 追踪简单事件 */
    void trackSimpleEvent(@NonNull String eventName);

    /** 追踪带级别 + JSON 的事件 */
    void trackEventWithLevel(@NonNull String eventName, @Nullable JSONObject properties, int level);

    /** V3 事件上报 */
    void onEventV3(@NonNull String eventName, @Nullable JSONObject properties);

    /** 自定义事件 */
    void trackCustomEvent(String eventType, JSONObject data);

    /** 追踪 View 事件 */
    void trackViewEvent(@NonNull View view, @NonNull String eventName);
    void trackViewAction(@NonNull View view, @NonNull String action);
    void trackDialogEvent(Dialog dialog, String eventName);
    void trackActivityEvent(Activity activity, JSONObject properties);
    void trackObject(Object object);
    void trackViewExposure(View view, String type);
    void trackLocation(float latitude, float longitude, String extra);

    // ==================== 设备与用户信息 ====================

    @NonNull String getDeviceBrand();
    String getDeviceModel();
    @NonNull String getAppVersion();
    @NonNull String getInstallId();
    @NonNull String getChannel();
    @NonNull String getClientId();
    @NonNull String getAbSdkVersion();
    @Deprecated
    String getAid();
    @NonNull String getAppId();
    @NonNull String getDid();
    @NonNull String getSdkVersion();
    @NonNull String getSessionId();
    /**
     * Callers must null-check the header, whereas getCommonParams below is declared non-null.
     */
    @Nullable
    JSONObject getHeader();
    @NonNull JSONObject getCommonParams();

    /** 合并自定义 Header */
    void mergeHeader(JSONObject headers);
    void setPrivacyFlag(boolean enabled, String policy);
    void setEnabled(boolean enabled);
    boolean isEnabled();
    void setDebugMode(boolean debug);
    boolean isDebugMode();
    void setPageName(@NonNull String pageName);
    void resetData(@NonNull Context context);
    void clearUserData();
    @Deprecated
    boolean isLegacyMode();
    @Deprecated
    void setLogEnabled(boolean enabled);

    /**
     * Both user id and user name may be passed as null.
     */
    void setUserInfo(@Nullable String userId, @Nullable String userName);

    void setFilterKey(@NonNull String key);

    void setExternalId(@Nullable String externalId);

    @NonNull String getUserId();

    void setUserId(String userId);

    void setAppChannel(@NonNull String channel);

    void setDeviceSerial(@NonNull String deviceSerial);

    void setCustomProperty(@NonNull String key, @NonNull String value);

    void removeCustomProperty(String key);

    void setCustomParams(Map<String, String> params);

    Map<String, String> getCustomProperties();

    /**
     * Takes the concrete HashMap type, not Map, so callers must pass a HashMap.
     */
    void setCustomProfile(HashMap<String, Object> profile);

    void setUserProperties(JSONObject properties);

    void setSecretKey(@NonNull String secretKey);

    void setAccount(Account account);

    void setAppLanguage(String language);

    void setSource(String channelName);

    void setObjectTag(Object object, String tag);

    void setViewProperties(Object object, JSONObject properties);

    void setViewData(View view, JSONObject properties);

    void setViewParams(View view, JSONObject params);

    JSONObject getViewProperties(View view);

    void setActivityOrientation(@NonNull Activity activity, int orientation);

    void setPageDuration(Long pageDuration);

    void setHeaderInfo(JSONObject headerInfo);

    boolean isAbTestEnabled();

    PageTracker getPageTracker();

    void markViewIgnored(View view);

    // ==================== A/B 测试与配置 ====================

    AbTestConfig getAbTestInfo(@NonNull String key);

    @Nullable
    <T> T getConfigValue(String key, T defaultValue);

    <T> T getConfigValueTyped(String key, T defaultValue, Class<T> clazz);

    void setConfigManager(ConfigManager configManager);

    ConfigManager getConfigManager();

    void putCustomValue(String key, Object value);

    @NonNull String getUserAgent();
    boolean isDataUploadEnabled();

    // ==================== Observer / Callback 注册 ====================

    @AnyThread void addOaidObserver(@Nullable IOaidObserver observer);

    void setOaidObserver(@Nullable IOaidObserver observer);

    void setDataObserver(IDataObserver observer);

    void setDataListener(DataListener listener);

    void removeDataObserver(IDataObserver observer);

    void addEventListener(EventV3Callback callback);

    void removeEventListener(EventV3Callback callback);

    void addKeyedCallback(KeyedCallback callback);

    void removeKeyedCallback(KeyedCallback callback);

    void addStatusListener(StatusListener listener);

    /**
     * Both methods take an EventV3Callback together with a SessionCallback.
     */
    void addSessionCallbacks(EventV3Callback callback, SessionCallback sessionCallback);

    void registerSessionListener(EventV3Callback lifecycleProvider, SessionCallback callback);

    void setPageListener(PageConfig pageConfig);

    // ==================== Session 管理 ====================

    void setSessionTimeout(long timeout);

    void resetSession();

    // ==================== 事件参数 ====================

    void setEventFilter(List<String> filter, boolean inclusive);

    /**
     * May return null, so callers must check before reading fields.
     */
    @Nullable
    EventParams getEventParams();

    void sendEventParams(EventParams params);

    // ==================== 其他 ====================

    void setExtraInfo(JSONObject extraInfo);
    void setDataInterceptor(DataInterceptor interceptor);
    void setDeviceParams(JSONObject deviceParams);
    /**
     * Both this method and ignoreActivities take Activity classes as varargs; isActivityIgnored
     * answers for a single class.
     */
    void setIgnoredActivities(Class<?>... classes);
    void ignoreActivities(Class<?>... classes);
    boolean isActivityIgnored(Class<?> clazz);
    void send();
    void flush();

    /**
     * Has the same signature as sendWithCallback below; in both, the outcome is reported through
     * the SendCallback.
     */
    void sendPack(JSONObject json, SendCallback sendCallback);

    void sendWithCallback(JSONObject json, SendCallback sendCallback);
    boolean isTrackingEnabled();

    @Nullable
    PageConfig getPageConfig();

    @NonNull
    NetClient getNetClient();

    void pauseTracking();
    void setBaseInfo(JSONObject baseInfo);
    /**
     * Level here is the same two-value enum used by setupWithOptions.
     */
    String generateEncryptedId(Context context, String appId, boolean enabled, Level level);
    /**
     * The int callbackId is passed alongside the DurationCallback it pairs with.
     */
    void setDurationCallback(int callbackId, DurationCallback durationCallback);
    /**
     * Declares checked reflection and JSON exceptions, so every caller must catch or rethrow them.
     */
    void handleDeepLink(Uri deepLinkUri) throws IllegalAccessException, InstantiationException,
            NoSuchMethodException, InvocationTargetException, JSONException;

    /**
     * The processor may not be null here, yet getEventProcessor may still return null.
     */
    void addEventProcessor(@NonNull EventProcessor eventProcessor);

    @Nullable
    EventProcessor getEventProcessor();

    void onActivityResumed(Activity activity);
    void markViewClicked(View view);
    boolean isViewTracked(View view);

    /**
     * Returns nothing; the outcome of binding arrives only through the IDBindCallback.
     */
    void bindDeviceIds(Map<String, String> deviceDataMap, IDBindCallback callback);
}
