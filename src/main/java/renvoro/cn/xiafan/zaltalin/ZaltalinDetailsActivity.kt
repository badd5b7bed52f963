/*
 * Shows a detail screen for one Zaltalin item passed in the launch intent, with a player, a banner
 * ad and edge-swipe navigation. onCreate reads the intent extras lazily, wires the touch layout
 * and the full-screen toggle, then asks DataSource for the config and interaction before building
 * DramaDetailZaltalinPlayer and attaching it. A NavEvent carrying this activity is posted on
 * creation, and a subscribed instance finishes itself when checkRepeat reports true for it. On
 * back, full screen is left first; otherwise the player's current id, index and progress are
 * emitted on a flow before the screen closes.
 */
package renvoro.cn.xiafan.zaltalin

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import app.ad.AdConfig
import app.ad.AdConfigGenerator
import app.ad.AdController
import app.ad.AdPlacement
import ads.banner.SizedAdConfig
import com.mivavik.fast.immersive.applySystemBars
import app.ui2.BaseActivity
import com.google.android.material.snackbar.Snackbar
import app.databinding.ZaltalinDetailsBinding
import db.PageSource
import app.util.ScreenUtils
import app.guide.Navigator
import com.mivavik.fast.immersive.ImmersiveConfig
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import zaltalin.DramaDetailZaltalinPlayer
import renvoro.cn.xiafan.R
import renvoro.cn.xiafan.data.DataSource
import renvoro.cn.xiafan.data.FlowEventBut
import renvoro.cn.xiafan.data.entity.Zaltalin
import renvoro.cn.xiafan.data.entity.ZaltalinConfig
import renvoro.cn.xiafan.data.entity.ZaltalinInteraction
import renvoro.cn.xiafan.data.event.NavEvent
import renvoro.cn.xiafan.data.event.ZaltalinDetailsPlayDurationEvent
import app.ui.collectInLifecycle
import app.ui.util.dpToPxRounded
import app.ui.util.getColorCompat
import ui.widget.TouchEdgeChecker
import kotlin.math.roundToInt

internal class ZaltalinDetailsActivity : BaseActivity<ZaltalinDetailsBinding>() {

    private val zaltalin by lazy {
        intent.getParcelableExtra<Zaltalin>("KEY_TARGET")
    }

    private val from by lazy {
        intent.getParcelableExtra<DetailsZaltalinFrom>("KEY_FROM")
    }

    /**
     * -1 marks the extra as absent: when KEY_INDEX is missing, getIntExtra returns -1, takeIf
     * turns it into null, and the player receives null rather than -1.
     */
    private val index by lazy {
        intent.getIntExtra("KEY_INDEX", -1).takeIf { it != -1 }
    }

    /**
     * Same sentinel rule as index, using -1L, so a missing KEY_DURATION reaches the player as
     * null.
     */
    private val duration by lazy {
        intent.getLongExtra("KEY_DURATION", -1).takeIf { it != -1L }
    }

    /**
     * A missing KEY_TYPE means the screen does not start in full screen and the tips snackbar is
     * not shown.
     */
    private val isDefaultFullScreen by lazy {
        intent.getBooleanExtra("KEY_TYPE", false)
    }

    /**
     * Worked example for the sizing below: a 1080 px screen width gives 1080 / 320 * 50 = 168.75,
     * rounded to a 169 px banner height.
     */
    override val adController: AdController by lazy {
        AdController(
            this, AdConfig(
                adConfigGenerator = AdConfigGenerator { type, id ->
                    // banner sized to the screen width with a 320:50 aspect ratio
                    SizedAdConfig(
                        type, id, ScreenUtils.getScreenWidth(this@ZaltalinDetailsActivity),
                        (ScreenUtils.getScreenWidth(this@ZaltalinDetailsActivity) / 320f * 50).roundToInt()
                    )
                }
            )
        )
    }

    /**
     * Assigned in the DataSource callback before the null checks, so it can be set even when no
     * player gets built.
     */
    private var zaltalinInteraction: ZaltalinInteraction? = null
    /**
     * Stays null if the callback never runs or returns early, and onBackPressed then skips the
     * duration emit.
     */
    private var player: DramaDetailZaltalinPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Every later step dereferences zaltalin with !!, so a missing KEY_TARGET extra must end the
        // activity before any binding or loading.
        if (zaltalin == null) {
            finish()
            return
        }

        // bind
        binding.frameTwo.apply {
            // Sizes the player frame to the full screen height.
            updateLayoutParams<ViewGroup.LayoutParams> {
                height = ScreenUtils.getScreenHeight(this@ZaltalinDetailsActivity)
            }
        }
        binding.touchLayout.filterViews = listOf(
            binding.playerControls.binding.dragExitLayout,
            binding.playerControls.binding.episodeText,
            binding.playerControls.binding.lineFour,
            binding.playerControls.binding.descriptionText,
            binding.playerControls.binding.qualityText,
        )
        // A left-edge swipe goes through onBackPressed, so it leaves full screen before closing; a
        // right-edge swipe opens home only when both the current item and interaction on the
        // controls are non-null.
        binding.touchLayout.checker = TouchEdgeChecker(
            coreContainer = this,
            onEdgeLeft = { onBackPressed() },
            onEdgeRight = {
                if (binding.playerControls.currentZaltalin != null && binding.playerControls.currentInteraction != null) {
                    Navigator.openZaltalinHome(
                        this@ZaltalinDetailsActivity,
                        binding.playerControls.currentZaltalin,
                        binding.playerControls.currentInteraction
                    )
                }
            }
        )
        // The preference is compared with != false, so a null value still shows the tips; they
        // appear only for full-screen launches.
        if (isDefaultFullScreen && DataSource.instance.enableAutoNavDetailsPlayerTips != false) {
            // Display Tips
            val bar = Snackbar.make(
                binding.root,
                R.string.auto_nav_details_player,
                Snackbar.LENGTH_LONG
            )
                .setBackgroundTint(getColorCompat(R.color.color_1))
                .setAction(R.string.do_not_remind_again, ::onDoNotRemindClick)
            val snackBarView = bar.view
            val params = snackBarView.layoutParams as ViewGroup.MarginLayoutParams
            // Keeps 60 dp side margins and lifts the bar by 20% of the window height, e.g. a 2000
            // px window gives a 400 px bottom margin.
            params.setMargins(dpToPxRounded(60), 0, dpToPxRounded(60), (ScreenUtils.getWindowHeight(this) * 0.2f).roundToInt())
            snackBarView.layoutParams = params
            bar.view.setBackgroundResource(R.drawable.bg_snack_bar)
            ViewCompat.setElevation(bar.view, 12f)
            bar.show()
        }
        binding.playerControls.defaultIsFullScreen = isDefaultFullScreen
        // Entering full screen hides the image and rootLayout and switches to an immersive config;
        // leaving restores the default system bars.
        binding.playerControls.onFullScreen = { isFullScreen ->
            binding.image.isVisible = !isFullScreen
            binding.rootLayout.isGone = isFullScreen
            if (isFullScreen) {
                applySystemBars(ImmersiveConfig(false, true), null)
            } else {
                applySystemBars(ImmersiveConfig.createDefault(), null)
            }
            false
        }

        // The progress bar is hidden as soon as the callback runs; a null config or interaction
        // returns from the lambda before the player is built, so attachWidget is not reached.
        DataSource.instance.getZaltalinInteraction(
            this, zaltalin!!.id, zaltalin!!.total
        ) { zaltalinConfig, zaltalinInteraction ->
            binding.progressBar.isGone = true
            this.zaltalinInteraction = zaltalinInteraction
            player = DramaDetailZaltalinPlayer(
                coreContainer = this,
                zaltalinConfig = zaltalinConfig ?: return@getZaltalinInteraction,
                playerContainer = binding.frameTwo,
                pageType = PageSource.Details,
                view = binding.playerControls,
                detailsFrom = from,
                adLoader = adController,
                dramaId = zaltalin!!.id,
                zaltalinInteraction = zaltalinInteraction ?: return@getZaltalinInteraction,
                index = index,
                duration = duration,
                onZaltalinSelected = {
                    adController.showBanner(AdPlacement.zaltalinDetailsBannerAd, binding.frameOne)
                }
            )
            player?.attachWidget()
        }
        EventBus.getDefault().post(NavEvent(this))
        // On each user-info refresh the controls reload it, the banner frame is hidden, and
        // showBanner is requested again for it.
        FlowEventBut.refreshUserInfoEvent.collectInLifecycle(this) {
            binding.playerControls.refreshUserInfo()
            binding.frameOne.isGone = true
            adController.showBanner(AdPlacement.zaltalinDetailsBannerAd, binding.frameOne)
        }
    }

    override fun usesEventBus() = true

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNavEvent(event: NavEvent) {
        // Each received NavEvent, including the one this activity posts, is checked against this
        // instance, which finishes when checkRepeat returns true.
        if (event.checkRepeat(this)) {
            finish()
        }
    }

    private fun onDoNotRemindClick(view: View?) {
        // Persisting false makes the tips condition in onCreate fail on later launches.
        DataSource.instance.enableAutoNavDetailsPlayerTips = false
    }

    override fun createBinding(): ZaltalinDetailsBinding = ZaltalinDetailsBinding.inflate(layoutInflater)

    val isImmersiveEnabled: Boolean = true

    override fun getImmersiveConfig(): ImmersiveConfig =
        ImmersiveConfig.createDefault()

    override fun getBackView(): View =
        binding.image

    override fun onBackPressed() {
        // While in full screen, back only leaves full screen and the activity stays open.
        if (binding.playerControls.currentIsFullScreen) {
            binding.playerControls.applyFullScreen(false)
        } else {
            // The emit runs in lifecycleScope and is not awaited before super.onBackPressed; if
            // the player or any of its id, index or progress values is null, the coroutine returns
            // without emitting.
            lifecycleScope.launch {
                FlowEventBut.zaltalinDetailsPlayDurationEvent.emit(
                    ZaltalinDetailsPlayDurationEvent(
                        id = player?.currentZaltalinId ?: return@launch,
                        index = player?.currentIndex ?: return@launch,
                        duration = player?.progressMs ?: return@launch,
                    )
                )
            }
            super.onBackPressed()
        }
    }

}
