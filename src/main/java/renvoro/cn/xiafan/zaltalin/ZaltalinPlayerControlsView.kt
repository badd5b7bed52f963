/*
 * Overlays an embedded short-video player pager with its own controls: like, favorite, share,
 * episode list, next episode, an unlock panel, a full-screen toggle and inline draw ads.
 * bindPlayer and bindZaltalin supply the player and the current item, and refreshRawPlayerLayout
 * finds the pager item that is playing, wraps its click listener and records its seek layout. Play
 * and pause work by replaying the stored raw click listener, which toggles, so callers check the
 * playing state before calling it. A main-looper handler enters full screen after a configured
 * delay while video plays, and touches cancel and restart that countdown. Like and favorite
 * requests stamp a time so that late responses are dropped, and shared event flows keep
 * interaction state in step with other screens.
 */
package renvoro.cn.xiafan.zaltalin

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.children
import androidx.core.view.doOnPreDraw
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.ui.collectInLifecycle
import app.ui.getOnClickListener
import app.ui.loadCachedBitmap
import app.ui.setEnabledRecursively
import app.ui.simulateClick
import com.mivavik.fast.immersive.doOnStatusBarHeight
import com.bytedance.sdk.dp.IDPWidget
import com.bytedance.sdk.dp.core.business.view.DPDrawSeekLayout
import com.bytedance.sdk.dp.core.business.view.VerticalViewPager
import com.bytedance.sdk.dp.core.vod.DPPlayerView
import com.like.LikeButton
import com.like.OnLikeListener
import com.nortara.core.extensions.bindToLifecycle
import com.nortara.core.extensions.findHost
import com.nortara.core.extensions.findViewLifecycleOwner
import com.nortara.core.extensions.logDebug
import db.InfocEvent
import db.PageSource
import db.ClickType
import zaltalin.ZaltalinUtil
import zaltalin.formatIntList
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.guide.AnimatorUtil
import app.guide.Navigator
import ui.widget.TouchEdgeChecker
import app.vip.ui.ContentType
import app.util.ScreenUtils
import app.config.AppConfig2
import renvoro.cn.xiafan.R
import renvoro.cn.xiafan.data.DataSource
import renvoro.cn.xiafan.data.FlowEventBut
import renvoro.cn.xiafan.data.entity.Zaltalin
import renvoro.cn.xiafan.data.entity.ZaltalinConfig
import renvoro.cn.xiafan.data.entity.ZaltalinInteraction
import renvoro.cn.xiafan.data.entity.ZaltalinPlatform
import renvoro.cn.xiafan.data.entity.UnlockResult
import renvoro.cn.xiafan.data.event.ZaltalinAction
import renvoro.cn.xiafan.data.event.ZaltalinActionEvent
import renvoro.cn.xiafan.data.request.ZaltalinIDRequest
import renvoro.cn.xiafan.infoc.InfocHelper
import app.ui.util.dpToPxRounded
import app.ui.util.getDimensionPx
import app.ui.util.getDrawableCompat
import app.ui.util.getFormattedString
import app.ui.util.getStringRes
import app.ad.AdConfig
import app.ad.AdController
import ads.draw.DrawAdCallback
import app.ad.AdListenerWrapper
import app.ad.AdPlacement
import app.ui2.BaseActivity2
import app.ui2.TouchCallback
import app.databinding.LayoutZaltalinPlayerControlsBinding
import app.dialog.ZaltalinListDialog
import net.ellazo.pulseAnimation
import net.ellazo.subscribe
import app.common.WeChatShare
import app.common.ToastHelper
import java.net.URLEncoder
import kotlin.math.roundToInt

class ZaltalinPlayerControlsView @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    // The lazy inflate attaches to this view, and init reads it, so the layout is added as a child
    // during construction.
    val binding: LayoutZaltalinPlayerControlsBinding by lazy {
        LayoutZaltalinPlayerControlsBinding.inflate(LayoutInflater.from(context), this, true)
    }

    // Guards the flow collectors in onAttachedToWindow so a detach and reattach does not register
    // them twice; the animator start above the guard still runs on every attach.
    private var eventsRegistered: Boolean = false

    // Since the dialog is not a view, a flag is used here to indicate that the dialog is being displayed
    private var vipGuideShowing = false

    // Index at which onZaltalinSelected pauses instead of starting the full-screen countdown.
    // hideUnlockLayout sets it, cancelUnlockLayout sets it to -1, and every selection resets it to
    // null.
    var pauseOnContinueUnlockIndex: Int? = null
        private set

    var currentZaltalin: Zaltalin? = null
        private set

    var currentInteraction: ZaltalinInteraction? = null
        private set

    // Every assignment refreshes the controls. Entering full screen stops the countdown, and
    // leaving it restarts the countdown if video is playing.
    var currentIsFullScreen: Boolean = false
        set(value) {
            field = value
            refreshControlsVisibility()
            if (field) {
                cancelFullScreenTimeout()
            } else {
                scheduleFullScreenTimeout()
            }
        }

    // Applied only once, by the first refreshRawPlayerLayout, and only if that pass found a
    // playing container.
    var defaultIsFullScreen = false

    // Turning this off cancels a pending countdown, but turning it on schedules nothing. The app
    // config also turns it off when its delay is zero or less.
    var enableAutoFullScreen = true
        set(value) {
            field = value
            if (!value) {
                cancelFullScreenTimeout()
            }
        }

    // Milliseconds, taken from the config value in seconds; for example 3 becomes 3000.
    private var autoFullScreenDelay: Long = 0

    var needSeekbarFull: Boolean = false

    // Interceptor for full-screen changes; returning true makes applyFullScreen return before any
    // state or layout change.
    var onFullScreen: ((Boolean) -> Boolean)? = null

    // Time stamp of the newest like request; a response whose stamp differs from this skips the UI
    // update.
    private var likeRequestTime: Long = 0

    private var favoriteRequestTime: Long = 0

    var callback: PlayerControlsCallback? = null

    private var playerResumed = false

    // Chooses the detail or the recommend ad placement, and whether the next episode plays in
    // place or opens the details page.
    private var episodeListShown: Boolean = false

    var currentRawPlayerWidget: IDPWidget? = null

    // Item of the raw player pager that currently holds the playing video
    var currentRawPlayerContainer: View? = null

    // In full screen the seek layout's bottom margin becomes -10dp; defaultBottomMargin keeps the
    // value it returns to.
    private var seekLayout: DPDrawSeekLayout? = null
    private var defaultBottomMargin = 0

    // Original click listener of the raw player item, used to toggle play/pause
    private var rawPlayerClickListener: View.OnClickListener? = null

    var touchEdgeChecker: TouchEdgeChecker? = null

    // True while a draw ad covers the current item; onZaltalinSelected will not start the
    // full-screen countdown while it is set.
    var hasDrawAdInCurrentRawPlayer = false
        private set

    var zaltalinPlayer: ZaltalinPlayer? = null
    // Set by bindPlayer. Until then addToReport reports nothing and refreshRawPlayerLayout skips
    // the top-margin adjustment.
    private var pageProvider: (() -> PageSource)? = null

    // Any message, whatever its content, switches to full screen unless it is already on;
    // scheduleFullScreenTimeout posts these messages.
    private val timeoutFullScreenHandler by lazy {
        Handler(Looper.getMainLooper()) {
            if (!currentIsFullScreen) {
                applyFullScreen(true)
            }
            false
        }
    }

    // Spins authorAvatar once every 8 seconds with no end. It is handed to bindToLifecycle when a
    // view lifecycle owner is found at first access.
    val nextEpisodeRotateAnimator: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(binding.authorAvatar, "rotation", 0f, 360f).apply {
            duration = 8000
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            findViewLifecycleOwner()?.lifecycle?.let {
                bindToLifecycle(it)
            }
        }
    }

    // Evaluated on every read by searching the current container for its player view.
    val currentRawPlayerIsPlaying: Boolean
        get() = isRawPlayerPlaying(currentRawPlayerContainer)

    init {
        // Skipped in edit mode so the layout preview runs no listeners or data calls; the root
        // stays hidden until bindZaltalin shows it.
        if (!isInEditMode) {
            binding.root.isGone = true
            binding.bottomText.setOnClickListener {
                addToReport(ClickType.WatchAllIndex)
                val zaltalin = zaltalinPlayer?.currentZaltalin
                val index = zaltalinPlayer?.currentIndex
                val position = zaltalinPlayer?.progressMs ?: 0L
                if (zaltalin != null && index != null) {
                    // Pauses before navigating so the embedded player does not keep running under
                    // the details page; the position falls back to 0 when unknown.
                    pauseRawPlayer()
                    Navigator.openZaltalinDetails(findHost(), DetailsZaltalinFrom.Recommend, zaltalin, index, position)
                }
            }
            binding.avatarImage.setOnClickListener {
                addToReport(ClickType.CoverOrTitle)
                showZaltalinDetail()
            }
            binding.coverImage.setOnClickListener {
                addToReport(ClickType.Follow)
                expWithRequestFavorite(true, true)
            }
            binding.qualityText.setOnClickListener {
                addToReport(ClickType.CoverOrTitle)
                showZaltalinDetail()
            }
            binding.currentTimeText.setOnClickListener {
                addToReport(ClickType.NoAd)
                Navigator.openVip(findHost(), ContentType.Zaltalin, currentZaltalin?.title)
            }

            (findHost()?.hostActivity as? BaseActivity2)?.addTouchCallback(object : TouchCallback {
                // Any touch in the host activity stops the countdown on down and restarts it on
                // up, so the delay counts from the last lift.
                override fun onTouchEvent(event: MotionEvent) {
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            cancelFullScreenTimeout()
                        }
                        MotionEvent.ACTION_UP -> {
                            scheduleFullScreenTimeout()
                        }
                    }
                }
            })

            // Routes this gesture through a simulated click on collectButton, so it takes the same
            // like path as tapping the button.
            binding.likeLayout.setOnLikeListener {
                binding.collectButton.simulateClick()
            }
            // A tap leaves full screen rather than toggling playback. Otherwise it replays the
            // captured raw listener, or falls back to the container's own click when none was
            // captured.
            binding.likeLayout.setOnPauseListener {
                when {
                    currentIsFullScreen -> applyFullScreen(false)
                    rawPlayerClickListener != null -> callCurrentRawPlayerContainerClick()
                    else -> currentRawPlayerContainer?.callOnClick()
                }
            }
            // collectButton drives the like requests, while likeButton below drives the favorite
            // requests.
            binding.collectButton.setOnLikeListener(object : OnLikeListener {
                override fun liked(likeButton: LikeButton?) {
                    requestLike(true)
                }

                override fun unLiked(likeButton: LikeButton?) {
                    requestLike(false)
                }
            })
            binding.likeButton.setOnLikeListener(object : OnLikeListener {
                override fun liked(likeButton: LikeButton?) {
                    addToReport(ClickType.Favorite)
                    expWithRequestFavorite(true)
                }

                override fun unLiked(likeButton: LikeButton?) {
                    addToReport(ClickType.Favorite)
                    expWithRequestFavorite(false)
                }
            })
            binding.nextIcon.setOnClickListener {
                addToReport(ClickType.Share)
                shareZaltalin()
            }
            binding.flowComment.setOnClickListener {
                addToReport(ClickType.NextIndex)
                playNextEpisode()
            }
            binding.episodeText.setOnClickListener {
                addToReport(ClickType.ExpandIndexList)
                // The dialog hands back the chosen index, which the player selects directly.
                val zaltalinDialog: DialogFragment = ZaltalinListDialog(currentZaltalin, currentInteraction) { index: Int ->
                    zaltalinPlayer?.selectDrama(index)
                }
                findHost()?.hostActivity?.supportFragmentManager?.let {
                    zaltalinDialog.show(it, null)
                }
            }
            binding.lineThree.setOnClickListener {
                // Swallows clicks so they do not reach the player below
            }
            binding.closeIcon.setOnClickListener {
                applyFullScreen()
            }
            binding.lineOne.setOnClickListener {
                applyFullScreen(false)
            }
            // User info is bound once here and again on every resume of the host through the
            // observer below.
            DataSource.instance.getUserInfo {
                binding.setUserInfo(AppConfig2.currentUserInfo)
            }
            DataSource.instance.getAppConfig { config ->
                binding.setAppConfig(config)
                // Seconds from config become milliseconds. A missing config gives 0, which turns
                // auto full screen off, and nothing here turns it back on.
                autoFullScreenDelay = config.zaltalin_config?.let { it.details_auto_full_screen_time * 1000L } ?: 0L
                if (enableAutoFullScreen && autoFullScreenDelay <= 0L) {
                    enableAutoFullScreen = false
                }
            }
            // On each resume of the host this logs in again and rebinds the user info.
            findHost()?.lifecycleOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                override fun onResume(owner: LifecycleOwner) {
                    super.onResume(owner)
                    DataSource.instance.autoLoginAndRefreshUserInfo { _, _ ->
                        binding.setUserInfo(AppConfig2.currentUserInfo)
                    }
                }
            })
        }
    }

    // Requires a host at first use because of the non-null assertion. The listener clears the ad
    // overlay.
    val adLoader: AdController by lazy {
        AdController(findHost()!!, AdConfig(adListener = AdListenerWrapper {
            removeDrawAd()
        }), true)
    }

    // Starts true, so loadDrawAd does nothing until refreshRawPlayerLayout clears it; lockLayout
    // sets it again.
    private var layoutLocked = true
    // One-shot flag so that defaultIsFullScreen is applied on the first layout pass only.
    private var pendingFullScreenRestore = true

    // Keeps the raw player's own click listener and forwards taps to the controls view
    inner class RawClickWrapper(val rawClickListener: View.OnClickListener) : View.OnClickListener {
        /**
         * Ignores the clicked view and hands the tap to likeLayout. The wrapped listener stays
         * reachable so later passes can unwrap it instead of wrapping twice.
         */
        override fun onClick(view: View) {
            binding.likeLayout.performRawClick()
        }
    }

    // The stamp is written before the early returns, so even a call that bails out makes any
    // pending response stale. A null isFavorite flips the current flag. Only the newest successful
    // response rebinds the interaction object; this method does not set the flag itself. force
    // also reveals followIcon.
    fun expWithRequestFavorite(isFavorite: Boolean? = null, force: Boolean = false) {
        val requestTime = System.currentTimeMillis().also { favoriteRequestTime = it }
        val zaltalin = currentZaltalin ?: return
        val interaction = currentInteraction ?: return
        val newIsFavorite = isFavorite ?: !interaction.is_favorite
        val host = findHost() ?: return
        ZaltalinUtil.toggleForever(host, zaltalin, interaction, newIsFavorite) { result, _ ->
            if (requestTime != favoriteRequestTime || !result.isSuccess()) return@toggleForever
            binding.setZaltalinInteraction(interaction)
            binding.notifyChange()
            if (force) {
                binding.followIcon.isVisible = true
            }
        }
    }

    // With no argument this toggles. The interceptor runs first, then the setter refreshes
    // visibility and the countdown, and then the seek layout margin moves: -10dp in full screen,
    // the saved default otherwise.
    fun applyFullScreen(fullScreen: Boolean = !currentIsFullScreen) {
        if (onFullScreen?.invoke(fullScreen) == true) {
            return
        }
        currentIsFullScreen = fullScreen
        seekLayout?.let {
            val params = (it.layoutParams as ViewGroup.MarginLayoutParams)
            params.bottomMargin = if (fullScreen) -dpToPxRounded(10) else defaultBottomMargin
            it.layoutParams = params
        }
    }

    // The like event is emitted on every success, even a stale one, so other screens stay in sync.
    // The toast, the callback and this view's own binding update run only for the newest request.
    // For example, after a quick like and then unlike, the first response still emits its event
    // but skips the local update.
    private fun requestLike(isLike: Boolean?) {
        addToReport(ClickType.Like)
        val requestTime = System.currentTimeMillis().also { likeRequestTime = it }
        val zaltalin = currentZaltalin ?: return
        val interaction = currentInteraction ?: return
        val like = isLike ?: !interaction.is_like
        val call = if (like) {
            DataSource.instance.businessAPI
                .likeZaltalin(ZaltalinIDRequest(ZaltalinPlatform.Toutiao, zaltalin.id))
        } else {
            DataSource.instance.businessAPI
                .cancelLikeZaltalin(ZaltalinIDRequest(ZaltalinPlatform.Toutiao, zaltalin.id))
        }
        call.subscribe(findHost()) { result ->
            if (result.isSuccess()) {
                findHost()?.lifecycleOwner?.lifecycleScope?.launch {
                    FlowEventBut.zaltalinActionEvent.emit(ZaltalinActionEvent(zaltalin, ZaltalinAction.Like, like))
                }
            }
            if (requestTime != likeRequestTime) return@subscribe
            if (!result.isSuccess()) {
                findHost()?.showToast(result.message)
                return@subscribe
            }
            callback?.onLikeChanged(like)
            interaction.is_like = like
            binding.setZaltalinInteraction(interaction)
            binding.notifyChange()
        }
    }

    // Favorites the zaltalin automatically once the user has watched far enough
    fun unlockMaxIndexAndShowForeverUnlockToast(interaction: ZaltalinInteraction) {
        val zaltalin = currentZaltalin ?: return
        // Auto-favoriting kicks in only from index 5 onward, and only if the zaltalin is not
        // favorited yet.
        if (!interaction.is_favorite && zaltalin.index >= 5) {
            ToastHelper.showToastDelayed(context, getStringRes(R.string.zaltalin_auto_forever_toast))
            expWithRequestFavorite(true)
        }
    }

    // Calls the unwrapped listener directly, so the tap does not go back through RawClickWrapper
    // into likeLayout. Does nothing if no listener was captured.
    fun callCurrentRawPlayerContainerClick() {
        logDebug("callCurrentRawPlayerContainerClick:$rawPlayerClickListener")
        rawPlayerClickListener?.onClick(currentRawPlayerContainer)
    }

    // The raw listener toggles playback, so this checks first; without the check, a paused player
    // would resume.
    fun pauseRawPlayer() {
        if (!currentRawPlayerIsPlaying) {
            return
        }
        logDebug("ZaltalinPlayer pause Click")
        callCurrentRawPlayerContainerClick()
    }

    // Same toggle guard as pauseRawPlayer, and it also resumes the avatar rotation.
    fun playRawPlayer() {
        if (currentRawPlayerIsPlaying) {
            return
        }
        logDebug("ZaltalinPlayer play Click")
        callCurrentRawPlayerContainerClick()
        resumeRotateAnimator()
    }

    fun refreshSeekBar() {
        binding.likeLayout.refreshSeekBar()
    }

    // Marks the unlock as declined and resumes playback; it does not hide the panel itself.
    fun cancelUnlockLayout() {
        pauseOnContinueUnlockIndex = -1
        playRawPlayer()
    }

    // The stored index is overwritten only when a value is passed. The rest undoes
    // showUnlockPanel, clearing both unlock listeners, re-enabling content and resuming the
    // animator, and it runs only if the panel is visible.
    fun hideUnlockLayout(pauseOnContinueUnlockIndex: Int? = null) {
        if (pauseOnContinueUnlockIndex != null) {
            this.pauseOnContinueUnlockIndex = pauseOnContinueUnlockIndex
        }

        if (binding.controlsLayout.isVisible) {
            binding.controlsLayout.isVisible = false
            binding.subtitleText.setOnClickListener(null)
            binding.bgRounded.setOnClickListener(null)
            binding.contentLayout.setEnabledRecursively(true)

            nextEpisodeRotateAnimator.resume()
        }
    }

    // Slides the overlay off by one screen width in the direction of its current top margin. For
    // example, a margin of 120 animates down to +width, while 0 or a negative margin goes up.
    // After 300 ms the ad is removed, and playback resumes only if the ad's container is still
    // current.
    fun exitDrawAd(drawAdContainer: View?) {
        val params = binding.dragExitLayout.layoutParams as? ViewGroup.MarginLayoutParams
        val currentLocationY = (params?.topMargin ?: 0).toFloat()
        val offset = if (currentLocationY > 0F) {
            ScreenUtils.getScreenWidth(context)
        } else {
            -ScreenUtils.getScreenWidth(context)
        }

        AnimatorUtil.createAnimator(from = currentLocationY, to = offset.toFloat(), onAnimUpdate = { value: Float ->
            binding.dragExitLayout.layoutParams = (binding.dragExitLayout.layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin = value.roundToInt()
            }
        })
        findHost()?.lifecycleOwner?.lifecycleScope?.launch {
            delay(300)
            removeDrawAd()
            if (drawAdContainer == currentRawPlayerContainer) {
                playRawPlayer()
            }
        }
    }

    // Switches between episode-list mode (next-episode control, info, click shield) and recommend
    // mode (pulsing watch-all text).
    fun showEpisodeList(show: Boolean) {
        episodeListShown = show
        if (show) {
            binding.flowComment.isVisible = true
            binding.bottomText.isVisible = false
            binding.infoGroup.isVisible = true
            binding.lineThree.isVisible = true
        } else {
            binding.flowComment.isVisible = false
            binding.bottomText.isVisible = true
            binding.bottomText.pulseAnimation(findHost()?.lifecycleOwner)
            binding.infoGroup.isVisible = false
            binding.lineThree.isVisible = false
        }
    }

    fun isUnlockLayoutShowing(): Boolean {
        return binding.controlsLayout.isVisible
    }

    fun isVipGuideShowing(): Boolean {
        return vipGuideShowing
    }

    // False for a null view or a view without the player; otherwise the player view's own check
    // decides.
    fun isRawPlayerPlaying(view: View?): Boolean {
        return view?.findViewById<DPPlayerView>(R.id.ttdp_draw_item_player)?.k() == true
    }

    // Does nothing while locked. The container is captured now so later checks can tell whether
    // the user has scrolled away. An ad shows when the placement interval divides index + 1; for
    // example, interval 4 gives indexes 3, 7 and 11. A missing or zero interval removes any ad.
    fun loadDrawAd(zaltalinIndex: Int) {
        if (layoutLocked) {
            return
        }
        val drawAdContainer = currentRawPlayerContainer
        val adPlacement = if (episodeListShown) AdPlacement.detailsDrawAd else AdPlacement.recommendDrawAd
        DataSource.instance.getAppConfig { config ->
            hasDrawAdInCurrentRawPlayer = drawAdContainer != null
                    && adPlacement.getStrategy(config.global_ad_config)?.intervals?.let {
                it != 0 && (zaltalinIndex + 1) % it == 0
            } == true

            if (hasDrawAdInCurrentRawPlayer) {
                binding.dragExitLayout.isVisible = true
                binding.dragExitLayout.layoutParams = (binding.dragExitLayout.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    topMargin = 0
                }
                binding.dragExitLayout.setOnDragOffsetListener {
                    exitDrawAd(drawAdContainer)
                }
                // Clears views from a previous ad before a new one is shown.
                binding.playerContainer.removeAllViews()
                binding.speedText.isGone = true
                binding.speedText.layoutParams = (binding.speedText.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    // The close control sits 65dp down under a Fragment host and 14dp otherwise;
                    // it starts hidden and, like a drag, exits the ad.
                    topMargin = if (findHost() is Fragment) {
                        dpToPxRounded(65)
                    } else {
                        dpToPxRounded(14)
                    }
                }
                binding.speedText.setOnClickListener {
                    exitDrawAd(drawAdContainer)
                }
                // The predicate is true only while the captured container is still current. An
                // error or no fill slides the overlay out.
                val loadAdProcess = {
                    adLoader.showDraw(adPlacement, binding.playerContainer, { drawAdContainer == currentRawPlayerContainer }, object : DrawAdCallback {
                        override fun onError(message: String) {
                            exitDrawAd(drawAdContainer)
                        }

                        override fun onNoAd() {
                            exitDrawAd(drawAdContainer)
                        }
                    })
                }
                // If the root has not been measured yet, the ad waits for pre-draw so its
                // container has a size.
                if (binding.root.measuredWidth == 0) {
                    binding.root.doOnPreDraw {
                        loadAdProcess.invoke()
                    }
                } else {
                    loadAdProcess.invoke()
                }
            } else {
                removeDrawAd()
            }
        }
    }

    // Drops the report without notice when there is no current item or no page source.
    fun addToReport(playerClickAction: ClickType) {
        val zaltalin = currentZaltalin ?: return
        val pageSource = pageProvider?.invoke() ?: return
        InfocHelper.reportPlayletPlay(InfocEvent.Click, zaltalin, pageSource, playerClickAction)
    }

    // In episode mode the next index plays in place; otherwise the details page opens at that
    // index.
    fun playNextEpisode() {
        val zaltalin = currentZaltalin ?: return
        if (episodeListShown) {
            zaltalinPlayer?.selectDrama(zaltalin.getNextIndex())
        } else {
            Navigator.openZaltalinDetails(findHost(), DetailsZaltalinFrom.Recommend, zaltalin, zaltalin.getNextIndex())
        }
    }

    // Looks up the pager under either known id and advances it by one item; it does nothing when
    // neither is found.
    fun scrollToNextItem() {
        val ttdpPager = currentRawPlayerWidget?.fragment?.view?.let {
            it.findViewById<VerticalViewPager>(R.id.ttdp_draw_pager)
                ?: it.findViewById<VerticalViewPager>(R.id.ttdp_drama_pager)
        }
        ttdpPager?.let {
            it.currentItem = it.currentItem + 1
        }
    }

    // Leaves full screen and stops the countdown first. When ad unlock is not allowed and the
    // VIP-only flag is set, the ad button and its texts are hidden. Otherwise the ad count is
    // shown, and the unlock result decides whether the indexes that would be unlocked are listed.
    // The content is disabled and the animator paused; hideUnlockLayout reverses this.
    fun showUnlockPanel(
        zaltalinConfig: ZaltalinConfig,
        zaltalin: Zaltalin,
        zaltalinInteraction: ZaltalinInteraction,
        adUnlock: () -> Unit,
        vipUnlock: () -> Unit
    ) {
        applyFullScreen(false)
        cancelFullScreenTimeout()
        binding.controlsLayout.isVisible = true
        if (!zaltalin.checkCanAdUnlock(zaltalin.index, zaltalinConfig) && zaltalinConfig.enable_vip_only_max) {
            binding.bgRounded.isVisible = false
            binding.likeCountText.isVisible = false
            binding.shareCountText.isVisible = false
        } else {
            binding.likeCountText.text = getFormattedString(R.string.ad_unlock, zaltalinConfig.getCurrentAdUnlockCount())
            binding.bgRounded.isVisible = true
            binding.likeCountText.isVisible = true
            binding.shareCountText.isVisible = false
            val result: UnlockResult = zaltalinInteraction.unlock(zaltalin, zaltalinConfig, zaltalinConfig.getCurrentAdUnlockCount(), false)
            if (result.isForceOrderUnlock && result.hasUnlock) {
                binding.shareCountText.isVisible = true
                binding.shareCountText.text = getFormattedString(R.string.ad_unlock_desc, result.indexs.formatIntList())
            } else {
                binding.shareCountText.isVisible = false
            }
        }
        binding.subtitleText.setOnClickListener {
            vipUnlock()
        }
        binding.bgRounded.setOnClickListener {
            adUnlock()
        }
        binding.lineFive.setOnClickListener {
            // Swallows clicks so they do not reach the player below
        }
        binding.contentLayout.setEnabledRecursively(false)
        nextEpisodeRotateAnimator.pause()
    }

    fun lockLayout(adapterPosition: Int) {
        // Makes loadDrawAd a no-op until the next refreshRawPlayerLayout.
        layoutLocked = true
    }

    // The player and page provider are stored before the widget check, so reporting works even
    // without a widget. refreshRawPlayerLayout must run before loadDrawAd because it clears the
    // lock and sets the container that loadDrawAd captures.
    fun bindPlayer(zaltalinPlayer: ZaltalinPlayer, dataIndex: Int) {
        this.zaltalinPlayer = zaltalinPlayer
        this.pageProvider = { zaltalinPlayer.currentPageType }
        val rawPlayer = zaltalinPlayer.widget ?: return
        playerResumed = false
        if (hasDrawAdInCurrentRawPlayer) {
            removeDrawAd()
        }
        currentRawPlayerWidget = rawPlayer
        refreshSeekBar()
        refreshRawPlayerLayout()
        loadDrawAd(dataIndex)
    }

    // Pauses the rotation, leaves full screen and then cancels the countdown that leaving full
    // screen may have restarted.
    fun onPlayerStopped() {
        nextEpisodeRotateAnimator.pause()
        applyFullScreen(false)
        cancelFullScreenTimeout()
    }

    // Passes true so the countdown starts without waiting for the player to report that it is
    // playing.
    fun onPlayerResumed() {
        resumeRotateAnimator()
        scheduleFullScreenTimeout(true)
    }

    // The countdown starts only when the host is visible and resumed, with no draw ad, no VIP
    // guide, and this index is not the flagged one; every other case pauses. For example, with
    // index 7 flagged, selecting 7 pauses, and then the flag clears so the next selection behaves
    // normally.
    fun onZaltalinSelected(zaltalinPlayer: ZaltalinPlayer, zaltalin: Zaltalin) {
        playerResumed = true
        nextEpisodeRotateAnimator.resume()

        if (currentRawPlayerContainer == null) {
            refreshRawPlayerLayout()
        }

        val hostFragment = findHost() as? Fragment
        if (hostFragment == null || hostFragment.userVisibleHint) {
            val currentState = findHost()?.lifecycleOwner?.lifecycle?.currentState
            if (currentState == Lifecycle.State.RESUMED && !hasDrawAdInCurrentRawPlayer && !vipGuideShowing) {
                if (pauseOnContinueUnlockIndex != zaltalin.index) {
                    scheduleFullScreenTimeout(true)
                } else {
                    pauseRawPlayer()
                }
            } else {
                pauseRawPlayer()
            }
        } else {
            pauseRawPlayer()
        }
        pauseOnContinueUnlockIndex = null
        hideUnlockLayout()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Runs on every attach, before the one-time guard.
        nextEpisodeRotateAnimator.start()

        if (eventsRegistered) return
        eventsRegistered = true

        // Ignores events for other ids and rebinds only when the value actually differs from local
        // state.
        FlowEventBut.zaltalinActionEvent.collectInLifecycle(findHost()) { event ->
            if (currentZaltalin == null || currentInteraction == null) return@collectInLifecycle
            if (currentZaltalin?.id != event.zaltalin.id) return@collectInLifecycle
            val notify = when {
                event.action == ZaltalinAction.Like && currentInteraction?.is_like != event.value -> {
                    currentInteraction?.is_like = event.value
                    true
                }
                event.action == ZaltalinAction.Forever && currentInteraction?.is_favorite != event.value -> {
                    currentInteraction?.is_favorite = event.value
                    true
                }
                else -> false
            }
            if (notify) {
                binding.setZaltalinInteraction(currentInteraction)
                binding.notifyChange()
            }
        }

        // Unlocked indexes from other screens are merged into the current interaction; no rebind
        // follows.
        FlowEventBut.zaltalinUnlockEvent.collectInLifecycle(findHost()) { event ->
            if (currentZaltalin == null || currentInteraction == null) return@collectInLifecycle
            if (currentZaltalin?.id != event.id) return@collectInLifecycle
            currentInteraction?.addUnlockIndexes(event.unlockIndexs)
        }

        FlowEventBut.zaltalinProgressBarTouchEvent.collectInLifecycle(findHost()) {
            refreshSeekBar()
        }
        // This local value dedupes repeated emissions. Showing the guide pauses playback and the
        // countdown, while hiding it resumes nothing.
        var lastVipGuideShowing = false
        FlowEventBut.showBuyVipGuideDialogEvent.collectInLifecycle(findHost()) { showing ->
            if (lastVipGuideShowing == showing) return@collectInLifecycle
            lastVipGuideShowing = showing
            vipGuideShowing = showing
            if (showing) {
                pauseRawPlayer()
                cancelFullScreenTimeout()
            }
        }
    }

    // Also safe to call again: an already wrapped listener is detected and unwrapped rather than
    // wrapped a second time.
    fun refreshRawPlayerLayout() {
        val ttdpPager = currentRawPlayerWidget?.fragment?.view?.let {
            it.findViewById<VerticalViewPager>(R.id.ttdp_draw_pager)
                ?: it.findViewById<VerticalViewPager>(R.id.ttdp_drama_pager)
        }

        if (pageProvider?.invoke() == PageSource.MainRecommend) {
            // Move the raw player's pull-to-refresh hint and title bar below the home tabs
            findHost()?.hostActivity?.doOnStatusBarHeight { statusBarHeight: Int ->
                val topPadding = (getDimensionPx(R.dimen.main_honme_tab_height) + statusBarHeight).toInt()
                // For example, a tab height of 48 px plus a status bar of 24 px gives 72, so the
                // refresh hint moves to 36 and the title bar to 72.
                val ttdpDrawRefreshText: TextView? = currentRawPlayerWidget?.fragment?.view?.findViewById(R.id.ttdp_draw_title_refresh_content)
                val ttdpDrawTitleRefresh: ViewGroup? = (ttdpDrawRefreshText?.parent as? ViewGroup)
                ttdpDrawTitleRefresh?.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    topMargin = topPadding / 2
                }
                val ttdpTitleBar = currentRawPlayerWidget?.fragment?.view?.findViewById<View>(R.id.ttdp_draw_title_bar_loading)
                ttdpTitleBar?.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    topMargin = topPadding
                }
            }
        }

        // The first pager child whose player is playing; null if none plays yet, in which case
        // onZaltalinSelected calls this again.
        currentRawPlayerContainer = ttdpPager?.children?.firstOrNull { isRawPlayerPlaying(it) }

        // With no listener, the container is disabled and likeLayout handles taps itself. A new
        // listener is captured and wrapped. An existing wrapper is unwrapped to recover the
        // original.
        val originListener = currentRawPlayerContainer?.getOnClickListener()
        if (originListener == null) {
            currentRawPlayerContainer?.isEnabled = false
            binding.likeLayout.setEnableTouchAutoHandleClick(true)
            rawPlayerClickListener = null
        } else if (originListener !is RawClickWrapper) {
            currentRawPlayerContainer?.isEnabled = true
            binding.likeLayout.setEnableTouchAutoHandleClick(false)
            rawPlayerClickListener = originListener
            currentRawPlayerContainer?.setOnClickListener(RawClickWrapper(originListener))
        } else {
            currentRawPlayerContainer?.isEnabled = true
            binding.likeLayout.setEnableTouchAutoHandleClick(false)
            rawPlayerClickListener = originListener.rawClickListener
        }

        // Returning false keeps the container's own handling, while the edge checker still sees
        // every event.
        currentRawPlayerContainer?.setOnTouchListener { _, motionEvent ->
            onPlayerTouch(motionEvent)
        }

        seekLayout = currentRawPlayerContainer?.findViewById<DPDrawSeekLayout>(R.id.ttdp_draw_item_seek_layout)
        // Read only while still 0, so a pass that found no seek layout leaves room for a later
        // read.
        if (defaultBottomMargin == 0) {
            defaultBottomMargin = seekLayout?.layoutParams.let {
                (it as? ViewGroup.MarginLayoutParams)?.bottomMargin
            } ?: 0
        }
        seekLayout?.let {
            val params = (it.layoutParams as ViewGroup.MarginLayoutParams)
            params.bottomMargin = if (currentIsFullScreen) -dpToPxRounded(10) else defaultBottomMargin
            it.layoutParams = params
        }

        // Unlocks draw ads, then applies the default full screen once, only if a container was
        // found on this pass.
        layoutLocked = false
        if (pendingFullScreenRestore) {
            pendingFullScreenRestore = false
            if (defaultIsFullScreen && currentRawPlayerContainer != null) {
                applyFullScreen(true)
            }
        }
    }

    private fun onPlayerTouch(touchEvent: MotionEvent): Boolean {
        logDebug("ZaltalinPlayerControlsView setOnTouchListener ${touchEvent.action}")
        touchEdgeChecker?.handleTouch(touchEvent)
        return false
    }

    // Content becomes invisible and keeps its layout space. The episode info shows only outside
    // full screen in episode mode, and timeText is hidden on leaving full screen; only
    // bindZaltalin shows it.
    fun refreshControlsVisibility() {
        binding.closeIcon.isSelected = currentIsFullScreen
        binding.contentLayout.isInvisible = currentIsFullScreen
        binding.infoGroup.isVisible = !currentIsFullScreen && episodeListShown
        if (!currentIsFullScreen) {
            binding.timeText.isGone = true
        }
    }

    // Stores a possibly null interaction but binds an empty default; a null stored value makes
    // like and favorite requests return early.
    fun applyInteraction(interaction: ZaltalinInteraction?) {
        currentInteraction = interaction
        (interaction ?: ZaltalinInteraction()).let {
            binding.setZaltalinInteraction(it)
            unlockMaxIndexAndShowForeverUnlockToast(it)
        }
    }

    // The interaction is fetched asynchronously, and a response is dropped if another item was
    // bound meanwhile. In full screen the episode label shows for 5 seconds and hides only if
    // still in full screen on the same index.
    fun bindZaltalin(zaltalin: Zaltalin, preloadZaltalinInteraction: ZaltalinInteraction? = null) {
        currentZaltalin = zaltalin
        binding.root.isVisible = true
        binding.setZaltalin(zaltalin)
        binding.followIcon.isGone = true
        binding.descriptionText.content = zaltalin.getShowDesc()
        binding.descriptionText.collapse()

        if (preloadZaltalinInteraction == null) {
            DataSource.instance.getZaltalinInteraction(findHost(), zaltalin.id, zaltalin.total) { _, zaltalinInteraction ->
                if (currentZaltalin?.id != zaltalin.id) {
                    return@getZaltalinInteraction
                }
                applyInteraction(zaltalinInteraction)
            }
        } else {
            applyInteraction(preloadZaltalinInteraction)
        }

        val zaltalinIndex = zaltalin.index
        binding.timeText.text = zaltalin.showEpisode
        if (currentIsFullScreen) {
            binding.timeText.alpha = 1f
            binding.timeText.isVisible = true
            findHost()?.lifecycleOwner?.lifecycleScope?.launch {
                delay(5 * 1000)
                if (currentIsFullScreen && currentZaltalin?.index == zaltalinIndex) {
                    binding.timeText.isGone = true
                }
            }
        } else {
            binding.timeText.isGone = true
        }
    }

    // Rebinding the current item also fetches its interaction again.
    fun refreshUserInfo() {
        DataSource.instance.getUserInfo {
            binding.setUserInfo(AppConfig2.currentUserInfo)
        }

        val zaltalin = currentZaltalin ?: return
        bindZaltalin(zaltalin)
    }

    // Clears the ad flag, hides the overlay and empties its container.
    private fun removeDrawAd() {
        hasDrawAdInCurrentRawPlayer = false
        binding.dragExitLayout.isVisible = false
        binding.playerContainer.removeAllViews()
    }

    // Without a share URL nothing happens. Without an app id, a system chooser gets the share
    // text, a full-width colon, the URL and the encoded cover. Otherwise the cover loads at a
    // quarter resolution, falls back to the default drawable, and goes to the app-id webpage
    // share.
    fun shareZaltalin() {
        val zaltalin = currentZaltalin ?: return
        DataSource.instance.getAppConfig(findHost()) { config ->
            if (config.share_url.isNullOrBlank()) {
                return@getAppConfig
            }
            if (config.wx_appid.isNullOrBlank()) {
                findHost()?.hostContext?.let { context ->
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.type = "text/plain"
                    intent.putExtra(
                        Intent.EXTRA_TEXT,
                        getFormattedString(R.string.share_text, zaltalin.title, getStringRes(R.string.app_name))
                                + "："
                                + config.share_url
                                + URLEncoder.encode(zaltalin.cover, "utf-8")
                    )
                    context.startActivity(Intent.createChooser(intent, getStringRes(R.string.share_to)))
                }
            } else {
                val cover = findHost()?.hostContext?.let { context ->
                    context.loadCachedBitmap(zaltalin.cover, BitmapFactory.Options().apply {
                        inPreferredConfig = Bitmap.Config.ARGB_8888
                        inSampleSize = 4
                    })
                } ?: getDrawableCompat(R.drawable.ic_default_cover).toBitmap()
                val host = findHost() ?: return@getAppConfig
                val wxAppId = config.wx_appid ?: return@getAppConfig
                WeChatShare.shareWebpage(
                    host,
                    wxAppId,
                    config.share_url + URLEncoder.encode(zaltalin.cover, "utf-8"),
                    getFormattedString(R.string.share_text, zaltalin.title, getStringRes(R.string.app_name)),
                    zaltalin.desc,
                    cover
                )
            }
        }
    }

    // Restarts the countdown only when not in full screen, enabled, and playing; by default the
    // playing state is read at call time.
    fun scheduleFullScreenTimeout(isPlaying: Boolean = currentRawPlayerIsPlaying) {
        if (!currentIsFullScreen && enableAutoFullScreen && isPlaying) {
            cancelFullScreenTimeout()
            timeoutFullScreenHandler.sendMessageDelayed(Message(), autoFullScreenDelay)
        }
    }

    fun onEmptyHook() {
    }

    fun cancelFullScreenTimeout() {
        // Removes every pending message, so no earlier countdown can fire.
        timeoutFullScreenHandler.removeCallbacksAndMessages(null)
    }

    fun showZaltalinDetail() {
        Navigator.openZaltalinHome(findHost(), currentZaltalin, currentInteraction)
    }

    fun resumeRotateAnimator() {
        // Resumes only when paused, so a running or stopped animator is left alone.
        if (nextEpisodeRotateAnimator.isPaused) {
            nextEpisodeRotateAnimator.resume()
        }
    }

    // onLikeChanged is called only after the newest like request succeeds, just before the
    // interaction flag is updated.
    interface PlayerControlsCallback {
        fun onFullScreenChanged(fullScreen: Boolean)
        fun onLikeChanged(like: Boolean)
    }

}
