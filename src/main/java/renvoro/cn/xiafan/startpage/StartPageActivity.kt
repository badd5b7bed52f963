/*
 * Runs the app's launch screen: it gets the user to accept the service terms and privacy policy,
 * then runs the startup tasks through a task queue and either shows a splash ad or opens the main
 * screen. onCreate holds startInit back behind the terms dialog. startInit queues SDK, config,
 * login, attribution and analytics tasks, two of which only store their handles so that
 * initStartPageAd and initZaltalin can finish them from later callbacks. The splash ad is
 * requested only after both the mediation SDK and the app config have called back, and the queue's
 * completion callback chooses between showStartPageAd and goMain. Shared flags such as adLoaded,
 * fetchedAd and mainStarted let timers and SDK callbacks race without navigating twice.
 */
package renvoro.cn.xiafan.startpage

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.ads.AdServiceRegistry
import app.common.OaidHelper
import app.config.AppConfig2
import app.dialog.MessageDialog
import app.databinding.StartPageBinding
import app.guide.BuglyInitializer
import app.guide.Navigator
import app.ui.util.getFormattedString
import app.ui.util.getStringRes
import app.ad.AdConfigGenerator
import app.ad.AdPlacement
import app.ads2.LayoutDecorator
import app.ads2.MediationInfo
import app.ads2.MediationInitializer
import com.nortara.core.extensions.logDebug
import com.nortara.core.extensions.runOnHostResume
import com.nortara.core.extensions.runWhenWindowFocused
import com.nortara.core.utils.MulitTaskUtil
import db.AdFunc
import db.AdAction
import db.LoadState
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import mediation.splash.SplashLoadCallback
import mediation.splash.AdConfig
import mediation.splash.ShowCallback
import mediation.splash.SplashAdHolder
import zaltalin.ZaltalinUtil
import renvoro.cn.xiafan.R
import renvoro.cn.xiafan.data.DataSource
import renvoro.cn.xiafan.data.entity.AdStrategy
import renvoro.cn.xiafan.data.entity.UserTerms
import renvoro.cn.xiafan.data.entity.saveAdFirstTime
import renvoro.cn.xiafan.infoc.InfocHelper
import com.mivavik.fast.immersive.ImmersiveConfig
import app.ui2.BaseActivity

class StartPageActivity : BaseActivity<StartPageBinding>() {

    /**
     * Holds the startup tasks queued in startInit; each task gets a handle whose finish marks it
     * done.
     */
    private val taskQueue = MulitTaskUtil(this)
    /**
     * Set at the start of startInit; goMain reports the time elapsed since then.
     */
    private var startTimeMillis = 0L
    /**
     * Handle of the first queued task, finished by proceedWithoutAd once the splash ad is skipped,
     * loaded, failed or timed out.
     */
    private var adTask: MulitTaskUtil.Task? = null
    private var skitTask: MulitTaskUtil.Task? = null
    /**
     * True once the splash load has ended in any way (loaded, SDK timeout or error), not only on
     * success; fetchedAd tells success apart.
     */
    private var adLoaded = false
    /**
     * Result of saveAppInstallTime; when true, adAllowed becomes false and no splash ad is
     * requested on this launch.
     */
    private var firstInstall = false
    /**
     * The 6000 ms fallback started by showStartPageAd; goMain cancels it so it cannot fire after
     * an ad callback has already navigated.
     */
    private var adJob: Job? = null
    /**
     * Config built in initStartPageAd; every ad report reads its adUnitId with !!, so it must be
     * set before loadAd and showAd run.
     */
    private var splashAd: AdConfig? = null
    private var splashStrategy: AdStrategy? = null
    /**
     * Set only by a successful onLoaded; the queue callback needs it non-null before it chooses
     * showStartPageAd.
     */
    private var fetchedAd: SplashAdHolder? = null
    /**
     * Set when the app config call returns.
     */
    private var adConfigReady = false
    /**
     * Set when the mediation SDK reports that it is initialized.
     */
    private var configReady = false
    private var enabled = false
    /**
     * Guards goMain so that reports and navigation happen once, even if timers and ad callbacks
     * all call it.
     */
    private var mainStarted = false
    /**
     * Starts true and is cleared on first install in startInit.
     */
    private var adAllowed = true

    override fun createBinding(): StartPageBinding {
        return StartPageBinding.inflate(layoutInflater)
    }

    /**
     * Infoc init starts before the terms check, so it runs while the dialog is up. startInit runs
     * at once when the terms were accepted earlier; otherwise it runs from the agree button, which
     * first saves the flag so later launches skip the dialog.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        InfocHelper.startInitAsync(applicationContext)
        if (AppConfig2.isAgreedUserTerms) {
            startInit()
        } else {
            binding.root.runWhenWindowFocused {
                // The dialog is not cancelable and does not dismiss on button clicks, so only the
                // two callbacks close it; declining calls finishAll.
                showDialog(
                    MessageDialog(
                        content = getFormattedString(
                            R.string.start_agree_terms,
                            getStringRes(R.string.app_name),
                            getStringRes(R.string.app_name),
                            UserTerms.ServiceTerms.herf,
                            UserTerms.PrivacyPolicy.herf,
                        ),
                        leftText = getStringRes(R.string.disagree),
                        rightText = getStringRes(R.string.agree),
                        cancelable = false,
                        dismissOnButtonClick = false,
                        onLinkClick = { view, linkId ->
                            UserTerms.findById(linkId)?.let { Navigator.openTerms(this, it) }
                        },
                        onLeftCallback = {
                            it.dismiss()
                            finishAll()
                        },
                        onRightCallback = {
                            it.dismiss()
                            AppConfig2.isAgreedUserTerms = true
                            startInit()
                        },
                    ),
                )
            }
        }
    }

    /**
     * Runs 3000 ms after loadAd is called. It does nothing if a load callback already arrived;
     * otherwise it resets the loader and finishes the ad task with fetchedAd still null.
     */
    private fun onSplashTimeout() {
        if (adLoaded) return
        AdServiceRegistry.splashAdLoader.reset()
        proceedWithoutAd()
    }

    /**
     * Back on the launch screen closes the whole app through finishAll after the default handling.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finishAll()
    }

    /**
     * Cancels the ad fallback first, then runs only once: it sends the activation events and
     * reports startup load and success with the elapsed time in whole seconds, for example 4700 ms
     * after startInit gives 4. Opening the main screen and finishing this activity are passed to
     * runOnHostResume with skipImmediate = false.
     */
    private fun goMain() {
        adJob?.cancel()
        adJob = null
        if (mainStarted) return
        mainStarted = true
        DataSource.instance.checkAndSendToutiaoActivationEvent()
        DataSource.instance.checkAndSendToutiaoCiLiuEvent()
        InfocHelper.reportStartup(LoadState.Load)
        InfocHelper.reportStartup(LoadState.Success, (System.currentTimeMillis() - startTimeMillis) / 1000)
        logDebug("StartPageActivity startInit goMain doResumed")
        runOnHostResume(skipImmediate = false) {
            logDebug("StartPageActivity startInit goMain NavUtil.navMain")
            Navigator.openMain(this)
            finish()
        }
    }

    /**
     * Called only from the mediation SDK's whenInitialized callback, so the skit task cannot
     * finish, not even by its timeout, until that SDK reports ready.
     */
    private fun initZaltalin() {
        // If the zaltalin SDK does not call back within 3000 ms, its task is finished anyway; the SDK
        // callback cancels this timer.
        val timeoutJob = lifecycleScope.launch {
            delay(3000)
            logDebug("StartPageActivity startInit 短剧加载超时")
            skitTask?.finish()
        }
        ZaltalinUtil.initSdk {
            timeoutJob.cancel()
            logDebug("StartPageActivity startInit 短剧加载")
            skitTask?.finish()
        }
    }

    /**
     * Called from both the mediation init callback and the app config callback; whichever arrives
     * second passes the readiness check. Every path ends by finishing the ad task: directly when
     * ads are not allowed, there is no splash strategy or no config can be built, and otherwise
     * from the load callbacks or the 3000 ms timer.
     */
    private fun initStartPageAd() {
        if (adLoaded) return
        // The splash ad is only loaded once both the ad SDK and the app config are ready.
        if (!configReady || !adConfigReady) return
        val ad = splashStrategy
        if (!adAllowed || ad == null) {
            proceedWithoutAd()
            return
        }
        // The generator turns each type and ad id into an AdConfig; a null result skips the ad.
        val splash = AdPlacement.splashAd.generateAdConfig(ad, AdConfigGenerator { type, adId -> AdConfig(type, adId) })
        splashAd = splash
        if (splash == null) {
            proceedWithoutAd()
            return
        }
        // This timer is not cancelled on load; by then adLoaded is true, so onSplashTimeout
        // returns early.
        lifecycleScope.launch {
            delay(3000)
            onSplashTimeout()
        }
        AdServiceRegistry.splashAdLoader.loadAd(
            this@StartPageActivity,
            splash,
            object : SplashLoadCallback {
                // Returned from key(), tying this callback to this activity instance.
                private val activityHash = this@StartPageActivity.hashCode()

                override fun onLoaded(ad: SplashAdHolder) {
                    if (isReleased()) return
                    adLoaded = true
                    fetchedAd = ad
                    proceedWithoutAd()
                }

                // An SDK timeout or error also sets adLoaded but leaves fetchedAd null, so the
                // queue callback goes straight to goMain.
                override fun onTimeout() {
                    if (isReleased()) return
                    adLoaded = true
                    proceedWithoutAd()
                }

                override fun onError(code: Int, message: String?) {
                    // The error is reported before the isReleased check, so it is reported even
                    // after the activity is released.
                    InfocHelper.reportAdShow(AdAction.AdError, AdFunc.None, AdPlacement.splashAd, splashAd!!.adUnitId, errCode = "$code,$message")
                    if (isReleased()) return
                    adLoaded = true
                    proceedWithoutAd()
                }

                override fun key(): Int? = activityHash
            },
        )
    }

    /**
     * Despite the name, this also runs after a successful load. It only finishes the ad task, if
     * its handle was stored, so the queue can move on, and does nothing once the activity is
     * released.
     */
    private fun proceedWithoutAd() {
        if (isReleased()) return
        logDebug("StartPageActivity startInit 广告加载")
        adTask?.finish()
    }

    /**
     * Records the first ad time for the strategy type, then shows fetchedAd in binding.container.
     * An error, a skip or the end of the countdown each lead to goMain; shows and clicks are only
     * reported.
     */
    private fun showStartPageAd() {
        splashStrategy?.type.saveAdFirstTime()
        AdServiceRegistry.splashAdLoader.showAd(
            this@StartPageActivity,
            fetchedAd,
            binding.container,
            object : ShowCallback {
                override fun onError(errorMessage: String) {
                    InfocHelper.reportAdShow(AdAction.AdError, AdFunc.None, AdPlacement.splashAd, splashAd!!.adUnitId, errCode = errorMessage)
                    goMain()
                }

                override fun onAdClicked(adView: View?, type: Int) {
                    InfocHelper.reportAdShow(AdAction.ClickDownload, AdFunc.None, AdPlacement.splashAd, splashAd!!.adUnitId)
                }

                override fun onAdShow(adView: View?, type: Int) {
                    super.onAdShow(adView, type)
                    InfocHelper.reportAdShow(AdAction.Show, AdFunc.None, AdPlacement.splashAd, splashAd!!.adUnitId)
                }

                override fun onAdSkip() {
                    InfocHelper.reportAdShow(AdAction.SkipClose, AdFunc.None, AdPlacement.splashAd, splashAd!!.adUnitId)
                    goMain()
                }

                override fun onAdTimeOver() {
                    InfocHelper.reportAdShow(AdAction.CompleteClose, AdFunc.None, AdPlacement.splashAd, splashAd!!.adUnitId)
                    goMain()
                }
            },
        )
        // Fallback in case the splash ad never reports completion.
        adJob = lifecycleScope.launch {
            // If a callback already navigated, goMain's mainStarted guard makes this call do
            // nothing.
            delay(6000)
            goMain()
        }
    }

    /**
     * Queues seven tasks, and the first two only store their handles. The mediation task finishes
     * right after it starts the SDK and Bugly, without waiting for the SDK callback.
     */
    private fun startInit() {
        startTimeMillis = System.currentTimeMillis()
        taskQueue.addTask { task ->
            adTask = task
        }
        // This task only stores its handle; initZaltalin finishes it when the zaltalin SDK is ready or
        // after 3000 ms.
        taskQueue.addTask { task ->
            skitTask = task
        }
        taskQueue.addTask {
            firstInstall = DataSource.instance.saveAppInstallTime()
            // On the launch where the install time is first saved, no splash ad is requested.
            adAllowed = !firstInstall
            MediationInitializer().apply {
                init(applicationContext, MediationInfo(AdServiceRegistry.adService.getAppId(), getStringRes(R.string.app_name)))
            }.whenInitialized {
                if (isReleased()) return@whenInitialized
                initZaltalin()
                configReady = true
                initStartPageAd()
            }
            LayoutDecorator().decorate(binding.root)
            BuglyInitializer.initialize(applicationContext)
            logDebug("StartPageActivity startInit Bugly")
            it.finish()
        }
        taskQueue.addTask {
            DataSource.instance.getAppConfig(delay = 2500) { appConfigResp ->
                adConfigReady = true
                splashStrategy = DataSource.instance.lastAppConfig?.global_ad_config?.splash_ad
                initStartPageAd()
                logDebug("StartPageActivity startInit 初始化开屏广告")
                it.finish()
            }
        }
        taskQueue.addTask {
            // Login gets 2500 ms, plus 3000 ms more when no OAID is saved yet, so 2500 or 5500 ms
            // in total.
            val oaidDelay = if (OaidHelper.hasSavedOaid()) 0L else 3000L
            val loginTimeout = oaidDelay + 2500
            val timeoutJob = lifecycleScope.launch {
                delay(loginTimeout)
                logDebug("StartPageActivity startInit 登录超时")
                it.finish()
            }
            // Either the login callback or the timeout finishes the task; the callback cancels the
            // timer.
            DataSource.instance.autoLoginAndRefreshUserInfo(this, null) { autoLoginResp, userInfoResp ->
                timeoutJob.cancel()
                logDebug("StartPageActivity startInit 登录")
                it.finish()
            }
        }
        taskQueue.addTask {
            // Attribution data gets 2500 ms before the task finishes without it.
            val timeoutJob = lifecycleScope.launch {
                delay(2500)
                logDebug("StartPageActivity startInit 获取广告归因配置超时")
                it.finish()
            }
            DataSource.instance.getAdAttributionData { adAttributionResp ->
                timeoutJob.cancel()
                logDebug("StartPageActivity startInit 获取广告归因配置")
                it.finish()
            }
        }
        taskQueue.addTask {
            // This task waits for the Infoc init started in onCreate.
            InfocHelper.setOnInitCompleted(this) {
                logDebug("StartPageActivity startInit 初始化Infoc")
                it.finish()
            }
        }
        val time = System.currentTimeMillis()
        // The final callback runs only after every queued task has called finish; the ad and zaltalin
        // tasks finish from initStartPageAd/proceedWithoutAd and initZaltalin, so those paths must
        // always end in finish or startup stalls.
        taskQueue.execute {
            logDebug("StartPageActivity startInit goMain isReleased:${isReleased()}")
            if (isReleased()) return@execute
            if (adLoaded && fetchedAd != null) {
                if (DataSource.instance.lastAppConfig?.global_ad_config?.splash_ad?.enabled_vip == true) {
                    logDebug("StartPageActivity startInit 广告加载成功，尝试加载广告")
                    showStartPageAd()
                } else if (AppConfig2.currentUserInfo?.isVip != true) {
                    logDebug("StartPageActivity startInit 广告加载成功，尝试加载广告")
                    showStartPageAd()
                } else {
                    logDebug("StartPageActivity startInit goMain start $mainStarted")
                    goMain()
                    logDebug("StartPageActivity startInit goMain ${System.currentTimeMillis() - time}")
                }
            } else {
                logDebug("StartPageActivity startInit goMain start $mainStarted")
                goMain()
                logDebug("StartPageActivity startInit goMain ${System.currentTimeMillis() - time}")
            }
        }
    }

    override fun getImmersiveConfig(): ImmersiveConfig = ImmersiveConfig.create()

    fun navigationBarConfig(): ImmersiveConfig = ImmersiveConfig.create()

    fun isBackEnabled(): Boolean = enabled
}
