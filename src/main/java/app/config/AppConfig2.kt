/*
 * Serves app-wide settings and identifiers, reading most of them lazily from the installed
 * package's manifest meta-data and keeping user state in the default MMKV store. deviceId, utm,
 * the two channel numbers and the login each check an in-memory copy first and then MMKV, and some
 * derive and store a value when both are empty. init must run before any MMKV-backed member is
 * read, and FastCore.context must be ready before any manifest, package or device getter runs.
 * User info depends on the login: it is stored and returned only while a login is present.
 */
package app.config

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import androidx.core.content.pm.PackageInfoCompat
import com.mivavik.fast.core.FastCore
import com.nortara.core.data.entity.UserInfo
import com.nortara.core.data.response.LoginResponse
import com.nortara.core.extensions.fastGson
import com.nortara.core.extensions.isPower2
import com.nortara.core.extensions.saveToCache
import com.tencent.mmkv.MMKV
import com.tencent.vasdolly.helper.ChannelReaderUtil
import com.ut.device.UTDevice
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Calendar

object AppConfig2 {

    var deviceId: String? = null
        /**
         * When the field is blank, a non-blank MMKV value is returned without being kept in the
         * field, so such reads decode again each time. Otherwise ANDROID_ID is read, with the
         * UTDevice id used when it is blank, and assigning deviceId runs the setter, which fills
         * the field and persists it.
         */
        @SuppressLint("HardwareIds")
        get() {
            if (field.isNullOrBlank()) {
                val decoded =
                    MMKV.defaultMMKV().decodeString("deviceId")
                if (decoded.isNullOrBlank()) {
                    var id = Settings.Secure.getString(
                        FastCore.context.contentResolver,
                        Settings.Secure.ANDROID_ID
                    )
                    if (id.isNullOrBlank()) {
                        id = UTDevice.getUtdid(FastCore.context)
                    }
                    deviceId = id
                } else {
                    return decoded
                }
            }
            return field
        }
        set(value) {
            field = value
            MMKV.defaultMMKV().encode("deviceId", value)
        }

    var utm: String? = null
        get() {
            // Only null triggers a load, and a missing key yields the empty default, so MMKV is
            // read at most once until the setter runs.
            if (field == null) {
                field = MMKV.defaultMMKV().decodeString("utm", "")
            }
            return field
        }
        set(value) {
            field = value
            MMKV.defaultMMKV().encode("utm", value)
        }

    /**
     * -1 means not yet resolved; any value of 0 or more is kept for the rest of the process.
     */
    private var cachedCn = -1

    val cn: Int
        get() {
            // Order is memory, then MMKV, then the channel string, then meta-data "CN". Channel
            // "12_34" gives 12, and "ab_34" gives 0. A channel like "12" or "1_2_3" leaves -1,
            // which is stored, so the next launch resolves it again.
            if (cachedCn >= 0) return cachedCn
            cachedCn = MMKV.defaultMMKV().decodeInt("CN", -1)
            if (cachedCn == -1) {
                val channelName = ChannelReaderUtil.getChannel(FastCore.context)
                if (channelName.isNullOrEmpty()) {
                    cachedCn = readMetaDataWithDefault("CN")?.toIntOrNull() ?: 0
                } else {
                    val ss = channelName.split("_")
                    if (ss.size == 2) {
                        cachedCn = ss[0].toIntOrNull() ?: 0
                    }
                }
                MMKV.defaultMMKV().encode("CN", cachedCn)
            }
            return cachedCn
        }

    private var cachedCn2 = -1

    val cn2: Int
        get() {
            // Same resolution as cn, but from the second part, so channel "12_34" gives 34.
            if (cachedCn2 >= 0) return cachedCn2
            cachedCn2 = MMKV.defaultMMKV().decodeInt("CN2", -1)
            if (cachedCn2 == -1) {
                val channelName: String? = ChannelReaderUtil.getChannel(FastCore.context)
                if (channelName.isNullOrEmpty()) {
                    cachedCn2 = readMetaDataWithDefault("CN2")?.toIntOrNull() ?: 0
                } else {
                    val ss = channelName.split("_")
                    if (ss.size == 2) {
                        cachedCn2 = ss[1].toIntOrNull() ?: 0
                    }
                }
                MMKV.defaultMMKV().encode("CN2", cachedCn2)
            }
            return cachedCn2
        }

    var currentLogin: LoginResponse? = null
        /**
         * Only saveLoginResponse can assign this. While the field is null, each read parses the
         * stored JSON again without keeping it, and blank or unparsable JSON yields null.
         */
        private set
        get() {
            if (field == null) {
                val tmpCache = MMKV.defaultMMKV().decodeString("currentLogin")
                if (!tmpCache.isNullOrBlank())
                    try {
                        return fastGson.fromJson(tmpCache, LoginResponse::class.java)
                    } catch (e: Exception) {
                    }
                return null
            }
            return field
        }

    val packageName by lazy { FastCore.context.packageName }

    val currentUserInfo: UserInfo?
        get() {
            // Without a login, stored user info is wiped through saveUserInfo and null is
            // returned. With a login, blank or unparsable JSON also yields null.
            if (currentLogin == null) {
                saveUserInfo(null)
            } else {
                return MMKV.defaultMMKV().decodeString("currentUserInfo")?.let {
                    if (it.isNotBlank()) {
                        try {
                            return@let fastGson.fromJson(it, UserInfo::class.java)
                        } catch (e: java.lang.Exception) {
                        }
                    }
                    null
                }
            }
            return null
        }

    val packageInfo2: PackageInfo
        get() {
            // Queries the package manager on every access; the lazy version values below call it
            // once.
            return FastCore.context.packageManager.getPackageInfo(FastCore.context.packageName, 0)
        }

    private var agreedUserTerms = false

    var isAgreedUserTerms: Boolean
        get() {
            // An in-memory true wins; otherwise agreement counts only if the stored version equals
            // userTermsVersion. For example, a stored "3" against a manifest value of "4" reads as
            // false, so agreement must be given again.
            if (agreedUserTerms) {
                return true
            }
            return MMKV.defaultMMKV().getString("agreeUserTermsVersion", "") == userTermsVersion
        }
        set(value) {
            agreedUserTerms = value
            // A false value writes null instead of the version, so a later read compares null with
            // the current version.
            MMKV.defaultMMKV().encode("agreeUserTermsVersion", if (value) userTermsVersion else null)
        }

    fun init(context: Context) {
        // Must run before any MMKV.defaultMMKV() call in this object.
        MMKV.initialize(context)
    }

    fun saveLoginResponse(model: LoginResponse?) {
        // The field is set first so a saveUserInfo call right after sees the new login; passing
        // null drops the in-memory login.
        currentLogin = model
        saveToCache("currentLogin", model)
    }

    fun saveUserInfo(model: UserInfo?) {
        // With no login, this removes stored user info whatever model is passed, so call it only
        // after saveLoginResponse.
        if (currentLogin == null) {
            MMKV.defaultMMKV().removeValueForKey("currentUserInfo")
        } else {
            MMKV.defaultMMKV()
                .encode("currentUserInfo", if (model != null) fastGson.toJson(model) else null)
        }
    }

    val openId: String?
        get() {
            return currentLogin?.user_info?.open_id
        }

    // --------------------- application data ---------------------
    private fun readMetaData(key: String, defaultValue: String?): String? {
        // Int, Float and Double values become strings, so an integer 5 yields "5". A String is
        // returned as is, and any other type falls to getString with the default. Any exception,
        // such as a null metaData bundle, is printed and the default is returned.
        try {
            val ai = FastCore.context.packageManager
                .getApplicationInfo(
                    FastCore.context.packageName, PackageManager.GET_META_DATA
                )
            val o = ai.metaData[key]
            return if (o is Int || o is Float || o is Double) {
                o.toString()
            } else if (o is String) {
                o
            } else {
                ai.metaData.getString(key, defaultValue)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return defaultValue
    }

    fun getMetaData(key: String, defaultValue: String?): String? {
        return readMetaData(key, defaultValue)
    }

    /**
     * Same lookup as getMetaData, with the default set to null when omitted.
     */
    fun readMetaDataWithDefault(key: String, defaultValue: String? = null): String? {
        return readMetaData(key, defaultValue)
    }

    /**
     * 小于当前年 认为有效日期 ==> 2023-2025,2023,,2022-2024
     */
    fun getCopyrightYearRange(start: String?): String {
        // If the current year is Y, a start of Y minus two gives "start-Y". A start of Y or later,
        // a non-numeric start or a null start gives just Y.
        val year = Calendar.getInstance().get(Calendar.YEAR)
        val dateFormat = start?.toLongOrNull()
        dateFormat?.let {
            if (dateFormat < year) return "$dateFormat-$year"
        }
        return year.toString()
    }

    private val ttAdSecurityKey by lazy {
        readMetaDataWithDefault("TT_AD_SECURITY_KEY")
    }

    fun getCurrentCdnKey(): String? {
        // The only way to read ttAdSecurityKey, which is resolved once on first call.
        return ttAdSecurityKey
    }

    val ttAdAppId by lazy {
        readMetaDataWithDefault("TT_AD_APP_ID")
    }

    val ttZaltalin by lazy {
        readMetaDataWithDefault("TT_ZALTALIN")
    }

    val buglyAppId by lazy {
        readMetaDataWithDefault("BUGLY_APP_ID")
    }

    val baiduAppId by lazy {
        readMetaDataWithDefault("BAIDU_APP_ID")?.toLongOrNull()
    }

    val baiduSecretKey by lazy {
        readMetaDataWithDefault("BAIDU_SECRET_KEY")
    }
    // 3rd sdk key

    val userTermsVersion by lazy {
        getMetaData("USER_TERMS_VERSION", "0")
    }

    val userGuideVersion by lazy {
        getMetaData("USER_GUIDE_VERSION", "0")
    }

    val versionCode by lazy {
        // PackageInfoCompat gives the long version code on every API level.
        PackageInfoCompat.getLongVersionCode(packageInfo2)
    }

    val versionName by lazy {
        packageInfo2.versionName
    }

    val vipTerms by lazy {
        readMetaDataWithDefault("VIP_TERMS")
    }

    val renewalTerms by lazy {
        readMetaDataWithDefault("RENEWAL_TERMS")
    }

    val privacyPolicy by lazy {
        readMetaDataWithDefault("PRIVACY_POLICY")
    }

    val serviceTerms by lazy {
        readMetaDataWithDefault("SERVICE_TERMS")
    }

    val apiSecretKey by lazy {
        readMetaDataWithDefault("API_SECRET_KEY")
    }

    val appConfig by lazy {
        // Throws on first access if APP_CONFIG is absent from the manifest; appConfigDebug below
        // does the same.
        readMetaDataWithDefault("APP_CONFIG")!!
    }

    val appConfigDebug by lazy {
        readMetaDataWithDefault("APP_CONFIG_DEBUG")!!
    }

    val appId by lazy {
        readMetaDataWithDefault("APP_ID")
    }

    val isDebugMode: Boolean
        get() {
            return false
        }

    val brand by lazy {
        Build.BRAND
    }

    val model by lazy {
        Build.MODEL
    }

    val sdkInt by lazy {
        Build.VERSION.SDK_INT
    }

    val cpuCount by lazy {
        Runtime.getRuntime().availableProcessors()
    }

    /** 设备总内存（GB） */
    val totalMemory by lazy {
        // If the ActivityManager cast fails, totalMem stays 0 and the result comes from 0.
        val info = ActivityManager.MemoryInfo()
        val activityManager =
            FastCore.context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        activityManager?.getMemoryInfo(info)
        DecimalFormat("0.00").also {
            val dfs = DecimalFormatSymbols()
            dfs.decimalSeparator = '.'
            it.decimalFormatSymbols = dfs
        }.format(info.totalMem.toFloat() / (1024 * 1024 * 1024))
            .toDouble().toLong()
            .isPower2()
    }

    val channelKey by lazy {
        "${cn}_${cn2}"
    }

    val groupId by lazy {
        readMetaDataWithDefault("GROUP_ID")
    }

    val newUserDiscount by lazy {
        readMetaDataWithDefault("NEWUSER_DISCOUNT")
    }

    val keepUserDiscount by lazy {
        readMetaDataWithDefault("KEEPUSER_DISCOUNT")
    }

    val infocControl by lazy {
        // Throws on first access if INFOC_CTRL is absent; infocFormat below does the same for
        // INFOC_FMT.
        readMetaDataWithDefault("INFOC_CTRL")!!
    }

    val infocFormat by lazy {
        readMetaDataWithDefault("INFOC_FMT")!!
    }
}
