package app.guide

import app.config.AppConfig2
import android.content.Intent
import android.os.Parcelable
import app.vip.ui.ContentType
import com.nortara.core.extensions.runOnHostResume
import ui.container.CoreContainer
import login.LoginOptions
import renvoro.cn.xiafan.data.DataSource
import renvoro.cn.xiafan.data.entity.Zaltalin
import renvoro.cn.xiafan.data.entity.ZaltalinInteraction
import renvoro.cn.xiafan.data.entity.UserTerms
import renvoro.cn.xiafan.general.AboutActivity
import renvoro.cn.xiafan.general.AccountActivity
import renvoro.cn.xiafan.general.FeedbackActivity
import renvoro.cn.xiafan.general.WebViewActivity
import renvoro.cn.xiafan.main.MainActivity
import renvoro.cn.xiafan.makemoney.MakeMoneyActivity
import renvoro.cn.xiafan.settings.SettingsActivity
import renvoro.cn.xiafan.zaltalin.DetailsZaltalinFrom
import renvoro.cn.xiafan.zaltalin.DouyinHotActivity
import renvoro.cn.xiafan.zaltalin.FavoriteAndFollowActivity
import renvoro.cn.xiafan.zaltalin.SearchActivity
import renvoro.cn.xiafan.zaltalin.SearchResultsActivity
import renvoro.cn.xiafan.zaltalin.ZaltalinDetailsActivity
import renvoro.cn.xiafan.zaltalin.ZaltalinHomeActivity
import renvoro.cn.xiafan.vip.VipActivity

/**
 * Static entry points for opening screens; every method does nothing when the container or its
 * context is null.
 */
object Navigator {

    /** Runs [onExecute] for VIP users; logs in and refreshes the user first when no user info is cached. */
    @JvmStatic
    fun runIfVip(
        coreContainer: CoreContainer?,
        onNotVip: (() -> Unit)?,
        onExecute: () -> Unit,
    ) {
        // Reads the cached user at call time, so the check after a login sees the refreshed info.
        val execute: () -> Unit = {
            if (AppConfig2.currentUserInfo?.isVip == true) {
                onExecute()
            } else {
                onNotVip?.invoke()
            }
        }
        // Any cached user, VIP or not, is decided on straight away without a network round trip.
        if (AppConfig2.currentUserInfo != null) {
            execute()
        } else {
            // With no cached user, logs in first and then re-enters this method so the VIP check
            // runs on fresh data.
            DataSource.instance.autoLoginAndRefreshUserInfo(coreContainer, LoginOptions()) { success, error ->
                if (success) {
                    // If the refresh still leaves no cached user, this recurses into another login
                    // attempt.
                    runIfVip(coreContainer, onNotVip, onExecute)
                } else {
                    // On failure neither callback runs; only the error message is passed to q.
                    coreContainer?.q(error?.message)
                }
            }
        }
    }

    /**
     * Plays for VIP users; for others opens the VIP screen titled with the skit, and callback
     * later gets the VIP state.
     */
    @JvmStatic
    fun playZaltalinWithVip(
        coreContainer: CoreContainer?,
        from: ContentType,
        zaltalin: Zaltalin?,
        callback: ((state: Boolean) -> Unit)?,
        onExecute: () -> Unit,
    ) {
        // The non-VIP branch becomes the VIP-page opener, so onNotVip is never null here.
        runIfVip(coreContainer, {
            openVip(coreContainer, from, zaltalin?.title, callback = callback)
        }, onExecute)
    }

    /** 关于我们 */
    @JvmStatic
    fun openAbout(coreContainer: CoreContainer?) {
        coreContainer?.r()?.startActivity(Intent(coreContainer.r(), AboutActivity::class.java))
    }

    /** 账号安全 */
    @JvmStatic
    fun openAccount(coreContainer: CoreContainer?) {
        coreContainer?.r()?.startActivity(Intent(coreContainer.r(), AccountActivity::class.java))
    }

    /** 抖音热剧 */
    @JvmStatic
    fun openDouyinHot(coreContainer: CoreContainer?) {
        coreContainer?.r()?.startActivity(Intent(coreContainer.r(), DouyinHotActivity::class.java))
    }

    /** 收藏与追剧 */
    @JvmStatic
    fun openFavoriteAndFollow(coreContainer: CoreContainer?, index: Int? = 0) {
        // The index is sent boxed and may be null; the default selects the first tab.
        coreContainer?.r()?.let {
            Intent(it, FavoriteAndFollowActivity::class.java).apply {
                putExtra("KEY_INDEX", index)
            }.also(it::startActivity)
        }

    }

    /** 意见反馈 */
    @JvmStatic
    fun openFeedback(coreContainer: CoreContainer?) {
        coreContainer?.r()?.startActivity(Intent(coreContainer.r(), FeedbackActivity::class.java))
    }

    /** 首页 */
    @JvmStatic
    fun openMain(coreContainer: CoreContainer?) {
        coreContainer?.r()?.startActivity(Intent(coreContainer.r(), MainActivity::class.java))
    }

    /** 赚钱中心 */
    @JvmStatic
    fun openMakeMoney(coreContainer: CoreContainer?) {
        coreContainer?.r()?.startActivity(Intent(coreContainer.r(), MakeMoneyActivity::class.java))
    }

    /** 搜索 */
    @JvmStatic
    fun openSearch(coreContainer: CoreContainer?, query: String = "", value: String? = null, animated: Boolean = true) {
        coreContainer?.r()?.startActivity(Intent(coreContainer.r(), SearchActivity::class.java).apply {
            putExtra("KEY_SOURCE", query)
            putExtra("KEY_VALUE", value)
        })
        // Skipping the transition must happen right after startActivity, on the activity from y().
        if (!animated) {
            coreContainer?.y()?.overridePendingTransition(0, 0)
        }
    }

    /** 搜索结果 */
    @JvmStatic
    fun openSearchResults(coreContainer: CoreContainer?, query: String, animated: Boolean = true) {
        coreContainer?.r()?.startActivity(Intent(coreContainer.r(), SearchResultsActivity::class.java).apply {
            putExtra("KEY_SOURCE", query)
            // Here KEY_VALUE carries the animated flag, not a search value as in openSearch.
            putExtra("KEY_VALUE", animated)
        })
        if (!animated) {
            coreContainer?.y()?.overridePendingTransition(0, 0)
        }
    }

    /** 设置 */
    @JvmStatic
    fun openSettings(coreContainer: CoreContainer?) {
        coreContainer?.r()?.startActivity(Intent(coreContainer.r(), SettingsActivity::class.java))
    }

    /** 短剧详情页 */
    @JvmStatic
    fun openZaltalinDetails(
        coreContainer: CoreContainer?,
        from: DetailsZaltalinFrom,
        zaltalin: Zaltalin?,
        index: Int? = zaltalin?.index ?: 1,
        duration: Long? = null,
        type: Boolean = false,
        animated: Boolean = true,
    ) {
        coreContainer?.r()?.startActivity(Intent(coreContainer.r(), ZaltalinDetailsActivity::class.java).apply {
            // A copy is sent, so the target screen does not share this instance.
            putExtra("KEY_TARGET", zaltalin?.copy())
            // The cast picks the Parcelable putExtra overload for from.
            putExtra("KEY_FROM", from as Parcelable)
            putExtra("KEY_INDEX", index)
            putExtra("KEY_DURATION", duration)
            putExtra("KEY_TYPE", type)
        })
        if (!animated) {
            coreContainer?.y()?.overridePendingTransition(0, 0)
        }
    }

    /** 短剧主页 */
    @JvmStatic
    fun openZaltalinHome(
        coreContainer: CoreContainer?,
        zaltalin: Zaltalin?,
        interaction: ZaltalinInteraction?,
    ) {
        // Without a skit there is nothing to show, so nothing opens.
        zaltalin ?: return
        coreContainer?.r()?.startActivity(Intent(coreContainer.r(), ZaltalinHomeActivity::class.java).apply {
            putExtra("KEY_TARGET", zaltalin)
            putExtra("KEY_DATA", interaction)
        })
    }

    /** 用户协议与隐私政策 */
    @JvmStatic
    fun openTerms(coreContainer: CoreContainer?, terms: UserTerms?) {
        openWebView(coreContainer, terms?.title, terms?.url)
    }

    /** 成为会员 */
    @JvmStatic
    fun openVip(
        coreContainer: CoreContainer?,
        vipSpid: ContentType,
        playlet: String? = null,
        value: Boolean = false,
        callback: ((state: Boolean) -> Unit)? = null,
    ) {
        val context = coreContainer?.r()
        // Returns when there is no context or when t() is true, which also skips the callback.
        if (context == null || coreContainer?.t() == true) {
            return
        }
        // The null check above guarantees that the non-null assertion holds.
        val intent = Intent(coreContainer!!.r(), VipActivity::class.java).apply {
            putExtra("key_spid", vipSpid)
            putExtra("key_playlet", playlet)
            putExtra("KEY_VALUE", value)
        }
        coreContainer.r()?.startActivity(intent)
        if (callback != null) {
            // After the VIP screen returns, the host's resume reports the current VIP state, which
            // is false when no user info is cached.
            coreContainer.runOnHostResume {
                callback.invoke(AppConfig2.currentUserInfo?.isVip == true)
            }
        }
    }

    /** WebView */
    @JvmStatic
    fun openWebView(coreContainer: CoreContainer?, title: String?, url: String?) {
        coreContainer?.r()?.startActivity(Intent(coreContainer.r(), WebViewActivity::class.java).apply {
            putExtra("KEY_TITLE", title)
            putExtra("KEY_URL", url)
        })
    }

}
