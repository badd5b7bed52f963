/*
 * Runs the app's main screen: a bottom tab bar bound to a ViewPager of three fragments, plus bar
 * styling, a red dot, an update dialog, two floating buttons, a bottom VIP guide and a
 * continue-watch countdown. onCreate installs back-press handling and a user-info listener.
 * onFirstResume registers the tab selection handler first and binds the pager one suspension
 * later, so the handler is already in place when pages are bound. Tab selection drives selectTab,
 * updateTabBarStyle and the view model's darkTabStyle flow. The countdown and the floating button
 * share viewModel.continueWatchZaltalin, and needReloadData keeps the dismissed bottom guide
 * hidden.
 */
package renvoro.cn.xiafan.main

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.mivavik.fast.immersive.ImmersiveConfig
import com.mivavik.fast.immersive.doOnStatusBarHeight
import com.mivavik.fast.immersive.setLightBarIcons
import app.ui2.BaseActivity
import com.google.android.material.tabs.TabLayout
import com.nortara.core.update.AppUpdateUtil
import com.nortara.core.view.FloatingView
import app.databinding.ActivityMainBinding
import app.databinding.LayoutMainTabItemBinding
import app.dialog.MessageDialog
import db.ClickTarget
import db.EventAction
import db.UnlockEvent
import db.PageTabType
import app.guide.GuideCenter
import app.ui.addBackPressedCallback
import app.ui.bindTabCustomView
import app.ui.collectInLifecycle
import app.guide.Navigator
import app.customerservice.CsManager
import app.guide.RedDotManager
import app.guide.RedDotManager.RedDotType
import app.home.recommend.MainHomeFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ui.me.MainMeFragment
import zaltalin.ZaltalinUtil
import app.category.zaltalin.ZaltalinHomeFragment
import renvoro.cn.xiafan.R
import renvoro.cn.xiafan.data.DataSource
import renvoro.cn.xiafan.data.FlowEventBut
import renvoro.cn.xiafan.infoc.InfocHelper
import renvoro.cn.xiafan.zaltalin.DetailsZaltalinFrom
import app.ui.util.BundleItem
import app.ui.util.bindViewPager
import app.ui.util.dpToPxRounded
import app.ui.util.getColorCompat
import app.ui.util.getStringRes
import app.ui.util.forEachTab
import app.model.HomeViewModel
import net.ellazo.expandClickArea
import app.vip.ui.ContentType
import kotlin.math.roundToInt

class MainActivity : BaseActivity<ActivityMainBinding>() {

    /**
     * Declaration order is the page order: positions are mapped with Tab.values()[position] and
     * compared with ordinal, so reordering entries reorders pages and changes which tab each check
     * matches. Only Hot's lightModeCheck reads a flow; the other two always return true.
     */
    enum class Tab(
        val title: String,
        val fragmentFactory: () -> Fragment,
        val lightModeCheck: () -> Boolean
    ) {
        Hot("首页", { MainHomeFragment() }, { FlowEventBut.mainHomeTabLightMode.value }),
        Zaltalin("短剧", { ZaltalinHomeFragment() }, { true }),
        Me("我", { MainMeFragment() }, { true })
    }

    val viewModel: HomeViewModel by viewModels()

    /**
     * Once the bottom guide is closed or the VIP page callback fires, this becomes false and
     * selectTab keeps the guide hidden for the rest of this activity's life.
     */
    var needReloadData = true

    override fun createBinding() = ActivityMainBinding.inflate(layoutInflater).also {
        it.lifecycleOwner = this
        it.setPlayerState(viewModel)
    }

    override fun getImmersiveConfig(): ImmersiveConfig {
        return ImmersiveConfig.createDefault()
    }

    /**
     * An index from app config that is too large falls back to 0, and a missing config also gives
     * 0. For example, an index of 5 with 3 tabs resolves to Hot's title.
     */
    fun getLaunchTabTitle(): String {
        val tabTitle = DataSource.instance.appConfig?.launch_selected_tab_index ?: 0
        val newTabTitle = if (tabTitle < Tab.values().size) tabTitle else 0
        return Tab.values()[newTabTitle].title
    }

    override fun onFirstResume() {
        super.onFirstResume()

        // Each light-mode change restyles the bar and publishes the opposite value as
        // darkTabStyle, whichever tab is current.
        FlowEventBut.mainHomeTabLightMode.collectInLifecycle(this) { lightMode ->
            updateTabBarStyle(lightMode)
            lifecycleScope.launch {
                viewModel.darkTabStyle.emit(!lightMode)
            }
        }

        // 当标签item选中时，设置标签背景样式，选中效果，状态栏样式、内容... 等等，都在这里处理
        binding.tabLayout.bindTabCustomView({ LayoutMainTabItemBinding.bind(it) }) { tab, tabBinding, selected ->
            binding.floatingViewSecondary.visibility = if (
                tab.position == Tab.Me.ordinal &&
                DataSource.instance.appConfig?.enable_main_cs == true
            ) View.VISIBLE else View.GONE

            val tabType = Tab.values()[tab.position]
            // This is false for any unselected tab. For a selected Zaltalin or Me tab it is always
            // true. For Hot it follows mainHomeTabLightMode.
            val lightMode = selected && tabType.lightModeCheck.invoke()

            this@MainActivity.setLightBarIcons(!lightMode, !lightMode)

            // Runs on every callback, selected or not, so the bottom guide and its listeners are
            // re-evaluated each time.
            selectTab(tab)
            updateTabBarStyle(lightMode)

            tabBinding?.tvText?.let {
                it.typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
                it.isSelected = selected
            }

            // Selecting Zaltalin reports the show event, marks the dot clicked in RedDotManager
            // and hides this tab's dot view.
            if (selected && tabType == Tab.Zaltalin) {
                InfocHelper.reportPlayletTab(PageTabType.Zaltalin, EventAction.Show)
                RedDotManager.markClicked(RedDotType.MainTabZaltalin)
                tabBinding?.vRedDot?.visibility = View.GONE
            }

            lifecycleScope.launch {
                // This is true for every non-Hot tab, and for Hot only when it is not in light
                // mode.
                viewModel.darkTabStyle.emit(tabType != Tab.Hot || !lightMode)
            }
        }

        lifecycleScope.launch {
            // The delay suspends this coroutine, so the rest of onFirstResume runs before the
            // pager is bound.
            delay(1)
            // The arguments are the tab items, a tab view builder, the launch tab title, the page
            // count and false. The last lambda builds each page through its Tab's fragmentFactory.
            binding.tabLayout.bindViewPager(
                this@MainActivity,
                binding.viewPager,
                Tab.values().map { BundleItem(it.title, it) },
                { tab, item, _ ->
                    val itemBinding = LayoutMainTabItemBinding.inflate(layoutInflater)
                    itemBinding.tvText.text = item.title
                    itemBinding.tvText.setTextColor(
                        ContextCompat.getColorStateList(
                            this@MainActivity, R.color.color_main_tab_text_selector
                        )
                    )
                    itemBinding.root.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    // The red dot is shown only for Zaltalin. Once Zaltalin is selected, the dot is
                    // dismissed in the selection handler.
                    if (item.data == Tab.Zaltalin) {
                        // RedDotManager decides whether to call back; only then does the dot
                        // become visible.
                        RedDotManager.showIfNeeded(RedDotType.MainTabZaltalin) {
                            itemBinding.vRedDot.visibility = View.VISIBLE
                        }
                    }
                    tab.customView = itemBinding.root
                },
                getLaunchTabTitle(),
                Tab.values().size,
                false
            ) { _, item -> item.data!!.fragmentFactory.invoke() }
        }

        // The dialog cannot be cancelled. The left button stops background checks, and the right
        // button starts the download with the returned data.
        AppUpdateUtil.backgroundUpdate(DataSource.instance.businessAPI, this) { data ->
            showDialog(
                MessageDialog(
                    content = data.update_content,
                    title = getStringRes(R.string.new_version_found),
                    cancelable = false,
                    leftText = getStringRes(R.string.not_updated),
                    onLeftCallback = {
                        AppUpdateUtil.refuseBackgroundCheck()
                    },
                    rightText = getStringRes(R.string.update_app_now),
                    onRightCallback = {
                        AppUpdateUtil.startDownload(this@MainActivity, data)
                    }
                )
            )
        }

        // Waits for a pre-draw so tabLayout.height is measured before it is added to the bottom
        // inset.
        binding.tabLayout.doOnPreDraw {
            this@MainActivity.doOnStatusBarHeight { topInset ->
                // The vertical margin applies top and bottom; the tab bar height is added below.
                binding.floatingViewSecondary.setStickInsets(
                    top = (dpToPxRounded(40) + topInset).toFloat(),
                    bottom = (dpToPxRounded(40) + topInset + binding.tabLayout.height).toFloat(),
                    stickMode = FloatingView.StickMode.Right
                )
                // Uses the same insets as the secondary view but keeps the default stick mode.
                binding.floatingViewPrimary.setStickInsets(
                    top = (topInset + dpToPxRounded(40)).toFloat(),
                    bottom = (topInset + dpToPxRounded(40) + binding.tabLayout.height).toFloat()
                )
            }
        }

        binding.floatingViewSecondary.setOnClickListener {
            // A new CsManager is built on every click.
            CsManager(this, DataSource.instance.vipAPI).loadConfig()
        }

        // Start-up popups, once the first frame is posted.
        binding.root.post {
            GuideCenter.showVipCouponsIfNeeded(this)
        }

        // This is captured by both the countdown coroutine and the background-image click, so a
        // later click can cancel a countdown that is still running.
        var countdownJob: Job? = null
        ZaltalinUtil.loadPlayRecords(this, page = 1) { list ->
            if (list.isNullOrEmpty()) return@loadPlayRecords
            lifecycleScope.launch {
                val zaltalin = list.firstOrNull()
                viewModel.continueWatchZaltalin.emit(zaltalin)
                if (zaltalin != null) {
                    InfocHelper.reportFeatureGuide(UnlockEvent.ContinueWatch, EventAction.Show)
                    val interval = 20L
                    // step = 100 / 5000 * 20 = 0.4 per 20ms tick. Progress passes 105 after about
                    // 263 ticks, roughly 5.3 seconds.
                    val step = 100f / 5000 * interval
                    // 继续观看倒计时，进度走完后隐藏
                    countdownJob = lifecycleScope.launch {
                        var progress = 0f
                        while (progress <= 105f) {
                            delay(interval)
                            progress += step
                            binding.loadingIndicator.setProgress(progress.roundToInt())
                        }
                        // Clearing the flow ends the continue-watch prompt; the close and continue
                        // clicks do the same.
                        viewModel.continueWatchZaltalin.emit(null)
                        countdownJob = null
                    }
                }
            }
        }

        binding.backgroundImage.setOnClickListener {
            onCountdownCloseClick(this, countdownJob)
        }

        binding.floatingViewPrimary.setOnClickListener {
            onContinueWatchClick(this)
        }
    }

    override fun onResumeAgain() {
        super.onResumeAgain()

        // getOrNull guards an out-of-range current page, so only a Zaltalin page reports a show on
        // later resumes.
        if (Tab.values().getOrNull(binding.viewPager.currentItem) == Tab.Zaltalin) {
            InfocHelper.reportPlayletTab(PageTabType.Zaltalin, EventAction.Show)
        }
    }

    /**
     * 更新TabBar样式
     */
    fun updateTabBarStyle(lightMode: Boolean) {
        // Light mode uses a white bar. Otherwise the bar is translucent black.
        binding.tabLayout.setBackgroundColor(if (lightMode) Color.WHITE else getColorCompat(R.color.black_translucency_70))

        // Each tab's custom view is rebound to swap its text color selector; tabs without a custom
        // view are skipped.
        binding.tabLayout.forEachTab {
            it.customView?.let { view ->
                LayoutMainTabItemBinding.bind(view).tvText.setTextColor(
                    ContextCompat.getColorStateList(
                        this@MainActivity,
                        if (lightMode) R.color.color_main_tab_text_light_selector
                        else R.color.color_main_tab_text_selector
                    )
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The first press shows a toast and starts a 5-second reset. A second press inside that
        // window finishes all activities. An intercepted back is passed to the view model and does
        // not count.
        var backPressCount = 0
        addBackPressedCallback {
            if (viewModel.isBackIntercepted.value) {
                viewModel.handleInterceptedBack()
            } else {
                backPressCount++
                if (backPressCount == 1) {
                    showToast(R.string.exit_app_confirm)
                    lifecycleScope.launch {
                        delay(5000)
                        backPressCount = 0
                    }
                } else if (backPressCount >= 2) {
                    finishAll()
                }
            }
        }

        // Each refresh event reloads user info and hides the bottom guide for VIP users; it never
        // shows the guide.
        FlowEventBut.refreshUserInfoEvent.collectInLifecycle(this) {
            DataSource.instance.getUserInfo { userInfo ->
                if (userInfo?.isVip == true) {
                    // 底部vip
                    binding.includedTabs.containerView.visibility = View.GONE
                }
            }
        }
    }

    fun selectTab(tab: TabLayout.Tab) {
        // User info and app config are fetched by nested callbacks. The guide shows only off the
        // Hot tab, while needReloadData holds, for a user known to be non-VIP, and when the config
        // enables it and has both a title and content. A null user fails the isVip == false test
        // and hides it.
        DataSource.instance.getUserInfo { userInfo ->
            DataSource.instance.getAppConfig { mAppConfig ->
                binding.includedTabs.containerView.visibility = if (
                    (tab.position != Tab.Hot.ordinal) &&
                    needReloadData &&
                    userInfo?.isVip == false &&
                    mAppConfig.main_bottom_guide_view_auto &&
                    mAppConfig.main_bottom_guide_content != null &&
                    mAppConfig.main_bottom_guide_title != null
                ) View.VISIBLE else View.GONE

                if (binding.includedTabs.containerView.visibility == View.VISIBLE) {
                    InfocHelper.reportFeatureGuide(UnlockEvent.VipCountdown, EventAction.Show)
                    // Guide content from config is rendered as HTML.
                    binding.includedTabs.bottomTipContent.text = Html.fromHtml(
                        mAppConfig.main_bottom_guide_content
                    )
                    binding.includedTabs.bottomTipTitle.text = mAppConfig.main_bottom_guide_title
                }

                // The close and go-use listeners are replaced on every selectTab call.
                binding.includedTabs.bottomTipClose.apply {
                    expandClickArea(20, 20)
                    setOnClickListener {
                        binding.includedTabs.containerView.visibility = View.GONE
                        needReloadData = false
                    }
                }

                binding.includedTabs.bottomTipGoUse.setOnClickListener {
                    InfocHelper.reportFeatureGuide(
                        UnlockEvent.VipCountdown, EventAction.Click, ClickTarget.VipCountdown
                    )
                    // After the VIP page callback runs, the guide is hidden and needReloadData
                    // turns false.
                    Navigator.openVip(this@MainActivity, ContentType.BottomTips, value = true) {
                        binding.includedTabs.containerView.visibility = View.GONE
                        needReloadData = false
                    }
                }
            }
        }
    }

    //============================= Countdown >>>>>
    private fun onCountdownCloseClick(activity: MainActivity, countdownJob: Job?) {
        // A null job means no countdown is running, so only the prompt is cleared.
        countdownJob?.cancel()
        activity.lifecycleScope.launch {
            activity.viewModel.continueWatchZaltalin.emit(null)
        }
    }
    //============================= Countdown <<<<<

    //============================= Continue Watch >>>>>
    private fun onContinueWatchClick(activity: MainActivity) {
        // The click is reported before the null check, so it is recorded even when there is
        // nothing to open.
        InfocHelper.reportFeatureGuide(UnlockEvent.ContinueWatch, EventAction.Click, ClickTarget.ContinueWatch)
        // Returns early when no record is pending. Otherwise it opens the details page as a
        // history record, then clears the prompt.
        val zaltalin = activity.viewModel.continueWatchZaltalin.value ?: return
        Navigator.openZaltalinDetails(activity, DetailsZaltalinFrom.HistoryRecord, zaltalin)
        activity.lifecycleScope.launch {
            activity.viewModel.continueWatchZaltalin.emit(null)
        }
    }
    //============================= Continue Watch  <<<<<
}
