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
import app.ui2.BaseActivity
import com.mivavik.fast.immersive.w
import com.google.android.material.snackbar.Snackbar
import app.databinding.ZaltalinDetailsBinding
import db.PageSource
import display.screenHeight
import display.screenWidth
import display.windowHeight
import app.guide.Navigator
import immersive.ImmersiveConfig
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

    private val index by lazy {
        // -1 marks the extra as absent and becomes null, so a real index of -1 cannot be passed.
        intent.getIntExtra("KEY_INDEX", -1).takeIf { it != -1 }
    }

    private val duration by lazy {
        // -1 marks the duration as absent and becomes null for the player.
        intent.getLongExtra("KEY_DURATION", -1).takeIf { it != -1L }
    }

    private val isDefaultFullScreen by lazy {
        intent.getBooleanExtra("KEY_TYPE", false)
    }

    override val adController: AdController by lazy {
        AdController(
            this, AdConfig(
                adConfigGenerator = AdConfigGenerator { type, id ->
                    // banner sized to the screen width with a 320:50 aspect ratio
                    SizedAdConfig(
                        type, id, this@ZaltalinDetailsActivity.screenWidth,
                        (this@ZaltalinDetailsActivity.screenWidth / 320f * 50).roundToInt()
                    )
                }
            )
        )
    }

    private var zaltalinInteraction: ZaltalinInteraction? = null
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
        binding.flContainer.apply {
            // The player container takes the full screen height rather than the window height, so
            // it also covers system bar areas.
            updateLayoutParams<ViewGroup.LayoutParams> {
                height = this@ZaltalinDetailsActivity.screenHeight
            }
        }
        // Touches on these play-control views are excluded from the edge-swipe detection.
        binding.touchLayout.filterViews = listOf(
            binding.pcv.binding.clDrawAdLayout,
            binding.pcv.binding.tvList,
            binding.pcv.binding.vProgressBar,
            binding.pcv.binding.tvDesc,
            binding.pcv.binding.tvTitle,
        )
        binding.touchLayout.checker = TouchEdgeChecker(
            coreContainer = this,
            onEdgeLeft = { onBackPressed() },
            onEdgeRight = {
                if (binding.pcv.currentZaltalin != null && binding.pcv.currentInteraction != null) {
                    Navigator.openZaltalinHome(
                        this@ZaltalinDetailsActivity,
                        binding.pcv.currentZaltalin,
                        binding.pcv.currentInteraction
                    )
                }
            }
        )
        // The tip shows only in default full screen, and only while the flag is not explicitly
        // false; a null flag still shows it.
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
            // Side margins are 60dp and the bottom margin is 20% of the window height; for a
            // 2000px window it sits 400px up.
            params.setMargins(dpToPxRounded(60), 0, dpToPxRounded(60), (windowHeight * 0.2f).roundToInt())
            snackBarView.layoutParams = params
            bar.view.setBackgroundResource(R.drawable.bg_snack_bar)
            ViewCompat.setElevation(bar.view, 12f)
            bar.show()
        }
        binding.pcv.defaultIsFullScreen = isDefaultFullScreen
        binding.pcv.onFullScreen = { isFullScreen ->
            binding.ivBack.isVisible = !isFullScreen
            binding.clAdParent.isGone = isFullScreen
            if (isFullScreen) {
                // Full screen swaps to a different immersive config, and leaving full screen
                // restores the default one.
                w(ImmersiveConfig(false, true), null)
            } else {
                w(ImmersiveConfig.default, null)
            }
            false
        }

        DataSource.instance.getZaltalinInteraction(
            this, zaltalin!!.id, zaltalin!!.total
        ) { zaltalinConfig, zaltalinInteraction ->
            binding.pbLoading.isGone = true
            this.zaltalinInteraction = zaltalinInteraction
            player = DramaDetailZaltalinPlayer(
                coreContainer = this,
                zaltalinConfig = zaltalinConfig,
                playerContainer = binding.flContainer,
                pageType = PageSource.Details,
                view = binding.pcv,
                detailsFrom = from,
                adLoader = adController,
                dramaId = zaltalin!!.id,
                zaltalinInteraction = zaltalinInteraction,
                index = index,
                duration = duration,
                onZaltalinSelected = {
                    adController.showBanner(AdPlacement.zaltalinDetailsBannerAd, binding.flAd)
                }
            )
            player?.attachWidget()
        }
        // Posted after the player setup is requested so other open details pages can react through
        // onNavEvent.
        EventBus.getDefault().post(NavEvent(this))
        FlowEventBut.refreshUserInfoEvent.collectInLifecycle(this) {
            binding.pcv.refreshUserInfo()
            // The banner is hidden before it is reloaded, so the stale ad is not shown after the
            // user info refresh.
            binding.flAd.isGone = true
            adController.showBanner(AdPlacement.zaltalinDetailsBannerAd, binding.flAd)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNavEvent(event: NavEvent) {
        // Each new details page posts a NavEvent on create, so an existing page that sees a
        // repeated event finishes itself.
        if (event.checkRepeat(this)) {
            finish()
        }
    }

    private fun onDoNotRemindClick(view: View?) {
        // This setting is kept, so the condition above stops the tip on later opens.
        DataSource.instance.enableAutoNavDetailsPlayerTips = false
    }

    override fun inflateBinding(): ZaltalinDetailsBinding = ZaltalinDetailsBinding.inflate(layoutInflater)

    override val isImmersiveEnabled: Boolean = true

    override val immersiveConfig: ImmersiveConfig
        get() = ImmersiveConfig.default

    override val backButton: View
        get() = binding.ivBack

    override fun onBackPressed() {
        // Back first leaves full screen and keeps the activity open; only a second back press
        // outside full screen closes the page.
        if (binding.pcv.currentIsFullScreen) {
            binding.pcv.applyFullScreen(false)
        } else {
            lifecycleScope.launch {
                FlowEventBut.zaltalinDetailsPlayDurationEvent.emit(
                    ZaltalinDetailsPlayDurationEvent(
                        id = player?.currentZaltalinId ?: return@launch,
                        index = player?.currentIndex ?: return@launch,
                        duration = player?.progressMs ?: return@launch,
                    )
                )
            }
            // The duration event is emitted from a coroutine launched just before finishing; it is
            // skipped entirely when the player is not ready or any of its id, index or progress
            // values is null.
            super.onBackPressed()
        }
    }

}
