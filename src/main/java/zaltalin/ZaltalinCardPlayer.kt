package zaltalin

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPDramaDetailConfig
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDramaDetailParams
import com.bytedance.sdk.dp.IDPDramaListener
import com.bytedance.sdk.dp.IDPWidget
import com.bytedance.sdk.dp.core.business.view.VerticalViewPager
import com.bytedance.sdk.dp.core.vod.DPPlayerView
import com.nortara.core.base.BaseFragment
import com.nortara.core.extensions.logDebug

import app.model.MainZaltalinItem
import app.ui.collectInLifecycle
import app.ui.getVisiblePercent
import app.ui.util.dpToPxRounded

import ui.container.CoreContainer
import core.FragmentVisibilityListener

import renvoro.cn.xiafan.R
import renvoro.cn.xiafan.data.FlowEventBut
import renvoro.cn.xiafan.zaltalin.DetailsZaltalinFrom

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ZaltalinCardPlayer(
    val coreContainer: CoreContainer,
    private var defFirstVisibleItem: () -> MainZaltalinItem?
) {
    private var container: ViewGroup? = null //用来装载播放组件的父容器
    private var widget: IDPWidget? = null
    private var playerView: DPPlayerView? = null
    private var currentItem: MainZaltalinItem? = null
    private var isPaused = false
    private var firstVisibleItem: MainZaltalinItem? = null
    private var visibilityJob: Job? = null
    private var isVisibleToUser = true

    init {
        FlowEventBut.zaltalinCardPlayerIsMute.collectInLifecycle(coreContainer) { applyMute(it) }
        if (coreContainer is BaseFragment) {
            coreContainer.addCallback(object : FragmentVisibilityListener {
                override fun onPause() {
                    isPaused = true
                }

                override fun onResume() {
                    isPaused = false
                }

                override fun onCustomEvent(any: Any?) {
                    when (any) {
                        PlayerEvent.CheckAvailable -> {
                            (coreContainer as LifecycleOwner).lifecycleScope.launch {
                                // A short delay before refreshing gives the layout time to attach
                                // the container, since refreshPlayback returns early while
                                // detached.
                                delay(100)
                                refreshPlayback()
                            }
                        }

                        PlayerEvent.StartCheckVisible -> {
                            startCheckVisible()
                        }

                        PlayerEvent.StopCheckVisible -> {
                            stopCheckVisible()
                        }

                        PlayerEvent.ResetData -> {
                            // Clearing the scroll position makes the next bind fall back to
                            // defFirstVisibleItem.
                            this@ZaltalinCardPlayer.firstVisibleItem = null
                            releasePlayer()
                        }

                        is ScrolledEvent -> {
                            handleScrolled(any.firstVisibleItem)
                        }
                    }
                }
            })
        }
        (coreContainer as? Fragment)?.parentFragment?.let { fragment ->
            if (fragment is BaseFragment) {
                fragment.addCallback(object : FragmentVisibilityListener {
                    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
                        this@ZaltalinCardPlayer.isVisibleToUser = isVisibleToUser
                        // The hint is only passed on while attached, so a detached card's widget
                        // fragment does not receive it.
                        if (container?.isAttachedToWindow == true) {
                            widget?.fragment?.setUserVisibleHint(isVisibleToUser)
                        }
                        val container = container ?: return
                        val firstVisibleItem =
                            this@ZaltalinCardPlayer.firstVisibleItem ?: this@ZaltalinCardPlayer.defFirstVisibleItem()
                        // Only the card bound to the first visible item resumes; any other card
                        // keeps its state when the tab becomes visible.
                        if (!isVisibleToUser || currentItem != firstVisibleItem || !container.isAttachedToWindow) {
                            return
                        }
                        if (isPlayerReady()) {
                            resumePlayer()
                        } else {
                            refreshPlayback()
                        }
                    }
                })
            }
        }
    }

    fun startCheckVisible() {
        val container = container ?: return
        if (!container.isAttachedToWindow) return
        // Polls every 200 ms and stops for good once the card is detached or less than half
        // visible; it does not restart by itself, stopCheckVisible does the resume.
        visibilityJob = coreContainer.lifecycleOwner.lifecycleScope.launch {
            delay(200)
            while (true) {
                if (!container.isAttachedToWindow) {
                    visibilityJob?.cancel()
                    break
                }
                if (container.getVisiblePercent() < 50) {
                    pausePlayer()
                    visibilityJob?.cancel()
                    break
                }
                delay(200)
            }
        }
    }

    fun stopCheckVisible() {
        val container = container ?: return
        if (!container.isAttachedToWindow) return
        visibilityJob?.cancel()
        visibilityJob = null
        // Resumes only at 50% or more visible, the same threshold startCheckVisible pauses at.
        if (container.getVisiblePercent() >= 50) {
            if (!isPlayerPlaying()) {
                resumePlayer()
            }
        }
    }

    fun bindDrama(
        container: ViewGroup,
        zaltalinItem: MainZaltalinItem?,
    ) {
        // Any previous widget is released first, which also clears container and currentItem
        // before they are set again below.
        if (widget != null) {
            releasePlayer()
        }
        val item = zaltalinItem ?: return
        val zaltalin = item.zaltalin ?: return
        this.container = container
        this.currentItem = item
        val firstVisibleItem = this.firstVisibleItem ?: defFirstVisibleItem()
        // Only the first visible item gets a player; other cards are hidden and bind nothing,
        // leaving widget null.
        if (item != firstVisibleItem) {
            container.isVisible = false
            return
        } else {
            container.isVisible = true
        }

        // A single FrameLayout child is reused as the fragment host; otherwise the container is
        // cleared and a new host with a generated id fills it.
        val widgetContainer =
            if (container.childCount == 1 && container.children.last() is FrameLayout) {
                container.children.first() as FrameLayout
            } else {
                FrameLayout(container.context).apply {
                    id = View.generateViewId()
                    container.removeAllViews()
                    container.addView(this, -1, -1)
                }
            }

        val params = DPWidgetDramaDetailParams.obtain()
            .id(zaltalin.id)
            .index(1)
            .currentDuration(zaltalinItem.timestamp.toInt())
            .from(DetailsZaltalinFrom.Default.fromValue)
        val configBuilder = DPDramaDetailConfig.obtain("specific")
            .bottomOffset(0)
            .infiniteScrollEnabled(false)
            .scriptTipsTopMargin(20)
            .hideLeftTopTips(true, null)
            .showCellularToast(false)
            .hideMore(true)
            .freeSet(1)
            .lockSet(1)
            .listener(object : IDPDramaListener() {
                override fun onDPPageChange(position: Int, extraMap: Map<String?, Any?>?) {
                }

                // Playback can start after the card left the window; the player is then released
                // instead of left running. Mute and pause state are reapplied here because the new
                // player view starts without them.
                override fun onDPVideoPlay(extraMap: Map<String?, Any?>?) {
                    val container = container
                    if (container == null || !container.isAttachedToWindow) {
                        releasePlayer()
                    } else {
                        applyMute(FlowEventBut.zaltalinCardPlayerIsMute.value)
                        // A player that starts while the host is paused or hidden is paused at
                        // once.
                        if (isPaused || !isVisibleToUser) {
                            pausePlayer()
                        }
                    }
                }

                override fun onDPVideoPause(extraMap: Map<String?, Any?>?) {
                }

                override fun onDPVideoContinue(extraMap: Map<String?, Any?>?) {
                }

                override fun onDurationChange(progress: Long) {
                    zaltalinItem.timestamp = progress
                }

                override fun isNeedBlock(
                    drama: DPDrama?,
                    index: Int,
                    extraMap: Map<String?, Any?>?
                ): Boolean {
                    // Only episode 1 is kept: moving past it drops the cached player view and sets
                    // the widget back to index 1, while returning false never blocks playback.
                    if (index > 1) {
                        playerView = null
                        widget?.setCurrentDramaIndex(1)
                    }
                    return false
                }

                override fun showAdIfNeeded(
                    dpDrama: DPDrama?,
                    callback: IDPDramaListener.Callback,
                    map: MutableMap<String?, Any?>?
                ) {
                }

            })
            .setCustomReport(false) { _, _ -> }

        // If the SDK factory is unavailable, nothing is attached and widget stays null.
        widget = DPSdk.factory()?.createDramaDetail(params.detailConfig(configBuilder))
            ?: return
        widgetContainer.removeAllViews()
        // Committed now so the fragment view exists for the lookup just below.
        coreContainer.fragmentManagerOrNull?.beginTransaction()
            ?.replace(widgetContainer.id, widget!!.fragment)
            ?.commitNowAllowingStateLoss()

        val view = (widget?.fragment?.view as? ViewGroup)
            ?.takeIf { v -> v.childCount != 0 }?.getChildAt(0) as? ViewGroup
        // The first direct child exactly 120dp tall in the widget's first inner layout is hidden;
        // with no such child nothing is hidden.
        val firstChinToneBtn = view?.children?.find { it.layoutParams.height == dpToPxRounded(120) }
        firstChinToneBtn?.isVisible = false
    }

    fun releasePlayer() {
        widget?.let { widget ->
            widget.destroy()
            coreContainer.fragmentManagerOrNull?.beginTransaction()
                ?.apply {
                    // A null fragment returns out of the let before committing, so the clearing
                    // below still runs.
                    remove(widget.fragment ?: return)
                }
                ?.commitNowAllowingStateLoss()
        }
        // Views are removed and all references cleared, so later calls see no container and return
        // early until bindDrama runs again.
        container?.apply {
            removeAllViews()
        }
        container = null
        widget = null
        playerView = null
        currentItem = null
    }

    fun handleScrolled(firstVisibleItem: MainZaltalinItem?) {
        // Stored before the container check so that a later bindDrama or visibility change
        // compares against the newest scroll position.
        this.firstVisibleItem = firstVisibleItem
        val container = container ?: return
        if (!container.isAttachedToWindow) return
        // Scrolled away pauses without releasing, so scrolling back can resume without rebinding.
        if (currentItem != firstVisibleItem) {
            pausePlayer()
        } else if (container.isAttachedToWindow) {
            logDebug("handlerScrolledEvent:${this.container?.isAttachedToWindow},${firstVisibleItem?.zaltalin?.title},${isPlayerReady()},${this.container}")
            if (isPlayerReady()) {
                resumePlayer()
            } else {
                refreshPlayback()
            }
        }
    }

    fun refreshPlayback() {
        val container = container ?: return
        if (!container.isAttachedToWindow) return
        // Rebinds only when there is no ready player; a null cached player view counts as not
        // ready.
        if (!isPlayerReady()) {
            bindDrama(container, currentItem)
        }
    }


    /**
     * Defaults to the opposite of the current shared state; the change reaches this and other
     * players through the flow collected in init.
     */
    fun toggleMute(muted: Boolean = !FlowEventBut.zaltalinCardPlayerIsMute.value) {
        coreContainer.lifecycleOwner.lifecycleScope.launch {
            FlowEventBut.zaltalinCardPlayerIsMute.emit(muted)
        }
    }

    private fun applyMute(muted: Boolean) {
        if (playerView == null) {
            val view = widget?.fragment?.view
            val vp =
                view?.findViewById<VerticalViewPager>(R.id.ttdp_draw_pager) ?: view?.findViewById<VerticalViewPager>(
                    R.id.ttdp_drama_pager
                )
            // The player view is looked up once and cached; it is the item whose player reports
            // k() true in whichever pager id is found. It stays null until something plays, so
            // mute is tried again on each onDPVideoPlay.
            playerView =
                vp?.children?.find { view -> isPlayerPlayingIn(view) }?.run {
                    findViewById(R.id.ttdp_draw_item_player)
                }
        }
        playerView?.setMute(muted)
    }

    private fun isPlayerPlayingIn(view: View?) =
        view?.findViewById<DPPlayerView?>(R.id.ttdp_draw_item_player)?.k() == true

    fun isPlayerReady() = playerView?.i() == true

    private fun isPlayerPlaying() = playerView?.k() == true

    fun pausePlayer() {
        playerView?.h()
    }

    fun resumePlayer() {
        playerView?.g()
    }

    enum class PlayerEvent {
        CheckAvailable,
        StartCheckVisible,
        StopCheckVisible,
        ResetData
    }

    data class ScrolledEvent(val firstVisibleItem: MainZaltalinItem?)
}
