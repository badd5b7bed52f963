/*
 * Wraps an IDPWidget player whose fragment is placed into playerContainer, and tracks which
 * episode is playing and for how long. The player's play, resume, pause, progress and page-change
 * callbacks all update shared timing fields: zaltalinIndex, playStartTime and accumulatedPlayTime.
 * getPlayTime turns those fields into seconds. logPlayTime reports that figure, and
 * checkAutoFullScreen compares it with the configured threshold to open the details page.
 * Observers registered in init forward host lifecycle and visibility changes to the widget
 * fragment, and save a play record on leaving. Those observers stay attached until release, which
 * the lifecycle observer calls on destroy.
 */
package renvoro.cn.xiafan.zaltalin

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.core.view.children
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import net.ellazo.subscribe
import com.bytedance.sdk.dp.IDPWidget
import com.bytedance.sdk.dp.core.business.view.DPDrawSeekLayout
import com.nortara.core.base.BaseFragment
import com.nortara.core.extensions.logDebug
import ui.container.FragmentVisibilityListener
import ui.container.CoreContainer
import db.InfocEvent
import db.PageSource
import app.guide.Navigator
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import renvoro.cn.xiafan.data.DataSource
import renvoro.cn.xiafan.data.FlowEventBut
import renvoro.cn.xiafan.data.entity.Zaltalin
import renvoro.cn.xiafan.data.entity.ZaltalinConfig
import renvoro.cn.xiafan.data.entity.ZaltalinInteraction
import renvoro.cn.xiafan.data.entity.ZaltalinPlatform
import renvoro.cn.xiafan.data.request.SaveZaltalinPlayRecordRequest
import renvoro.cn.xiafan.infoc.InfocHelper
import app.ui.util.dpToPxRounded

/**
 * 短视频播放器基类
 *
 * 封装头条 IDPWidget 的生命周期、播放时长上报、自动全屏、播放记录、控件绑定等。
 */
abstract class ZaltalinPlayer(

    /**
     * 父容器（Fragment 或 Activity），用于获取 LifecycleOwner 和 FragmentManager
     */
    val coreContainer: CoreContainer,

    /**
     * 短剧全局配置（含自动全屏时长等参数）
     */
    val zaltalinConfig: ZaltalinConfig,

    /**
     * 承载播放器 Fragment 的容器
     */
    private val playerContainer: FrameLayout,

    /**
     * 页面来源类型，用于上报日志和决策行为
     */
    private val defPageType: PageSource,

    /**
     * 播放控制面板
     */
    var controls: ZaltalinPlayerControlsView?,

    /**
     * 是否允许写播放记录
     * - 为 false 时，用户点赞或进入全屏后会置为 true
     */
    var recordEnabled: Boolean,

    /**
     * 自动全屏触发回调
     */
    var autoFullScreenCallback: ((Zaltalin?, Int, Long) -> Unit)?,

    /**
     * 页面切换回调，参数为页码
     */
    var onPageChangeCallback: ((Int) -> Unit)?,

    /**
     * 当前播放的剧集变化回调
     */
    var onZaltalinChangeCallback: ((Zaltalin?) -> Unit)?
) {
    /**
     * Computed once on first access. The observers forward to the widget fragment only when this
     * is true, so a host that is not a BaseFragment only gets screen-on and seek bar updates.
     */
    val isFragmentHost by lazy { coreContainer is BaseFragment }

    /**
     * One instance is kept so that removeObserver in release matches the addObserver in init.
     */
    private val lifecycleObserver by lazy { PlayerLifecycleObserver(this) }

    private val visibilityObserver by lazy { FragmentVisibilityObserver(this) }

    /* ============ 内部状态 ============ */

    /**
     * 头条 IDPWidget 实例
     */
    var widget: IDPWidget? = null

    /**
     * The observers skip all widget fragment forwarding while this is false.
     */
    val hasWidget:Boolean get() = widget!=null
    /**
     * 是否在播放状态
     */
    var playing: Boolean = false

    /**
     * 当前正在播放的剧
     */
    var currentZaltalin: Zaltalin? = null
    /**
     * Kept beside currentZaltalin so saveZaltalinPlayRecord can return early until
     * onPlayerZaltalinChange has bound an episode.
     */
    var currentZaltalinId: Long? = null

    /**
     * 当前播放的剧集序号
     */
    var currentIndex: Int? = null

    /**
     * 当前播放进度（毫秒）
     */
    var progressMs: Long? = null

    /**
     * 计时用的剧集序号，不大于 0 时不计时
     */
    var zaltalinIndex = 0

    /**
     * 累计播放时长（毫秒）
     */
    var accumulatedPlayTime: Long = 0L

    /**
     * 本段播放的开始时间，为 0 表示未在计时
     */
    var playStartTime: Long = 0L

    /**
     * 获取当前播放时间（秒）
     */
    fun getPlayTime(): Int {
        // An index of 0 or below means onZaltalinPlay has not set a positive index, or
        // resetPlayState cleared it, so nothing is counted.
        if (zaltalinIndex <= 0) return 0
        if (playStartTime <= 0 && accumulatedPlayTime <= 0) return 0
        // 如果正在播放，计算当前累计时间
        val currentPlayingTime = if (playStartTime > 0) {
            System.currentTimeMillis() - playStartTime
        } else {
            0L
        }
        // Example: accumulatedPlayTime 4500 with a segment started 2600 ms ago gives (4500 + 2600)
        // / 1000 = 7 seconds, and the integer division drops the partial second.
        return ((accumulatedPlayTime + currentPlayingTime) / 1000).toInt()
    }

    /**
     * 是否已触发过自动全屏
     */
    var autoFullScreenTriggered: Boolean = false

    /**
     * 去重上一次成功上报的播放记录，避免同一剧同一时长重复上报
     */
    private var lastZaltalin: Zaltalin? = null
    private var lastZaltalinId: Long? = null

    /**
     * Read when reporting play time, so a report made while the controls are in full screen is
     * tagged FullScreen whatever page this player was created for.
     */
    val currentPageType: PageSource
        get() = if (controls?.currentIsFullScreen == true) PageSource.FullScreen else defPageType


    /**
     * Adding the observer at construction replays lifecycle events up to the host's current state.
     */
    init {
        // 监听宿主生命周期，自动释放播放器
        coreContainer.lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
        if (isFragmentHost) {
            (coreContainer as? BaseFragment)?.addCallback(visibilityObserver)
        }

        // Installed only when recording starts disabled, replacing whatever callback controls
        // held. Once a like or full-screen action sets recordEnabled, nothing here sets it back to
        // false.
        if (!recordEnabled) controls?.callback = object : ZaltalinPlayerControlsView.PlayerControlsCallback {
            override fun onLikeChanged(isLike: Boolean) { if (isLike) recordEnabled = true } //点赞，就是喜欢，会写历史
            override fun onFullScreenChanged(isFullScreen: Boolean) { if (isFullScreen) recordEnabled = true } //点全屏，就是喜欢，会写历史
        }
    }

    /**
     * Returns this in both branches so calls can be chained, and does nothing when no widget is
     * set.
     */
    fun attachWidget(): ZaltalinPlayer = widget?.let { w ->
        val newFragment =  w.fragment
        // With no fragment manager the transaction is skipped, but the hide step below still runs
        // if the widget fragment already has a view.
        val backFragment = coreContainer.fragmentManagerOrNull
            ?.beginTransaction()
            ?.replace(playerContainer.id, newFragment)
        // Committed synchronously so the widget fragment's view exists when the next lines search
        // its children.
        backFragment?.commitNowAllowingStateLoss()
        // 隐藏播放器内高度为 120dp 的第一个子视图
        var likeView:View? =null
        // Searches only the root's first child, one level down. If the nesting differs, nothing is
        // hidden.
        w.fragment.view?.let { v ->
            if (v is ViewGroup && v.childCount != 0) (v.getChildAt(0) as? ViewGroup)?.also {
                likeView = it.children.firstOrNull { view ->
                    view.layoutParams.height == (dpToPxRounded(120))
                }
            }
        }
        likeView?.visibility = View.GONE
        this
    } ?: this

    /**
     * 检查是否应该自动进入全屏播放状态
     *
     * 触发条件（全部满足才触发）：
     * 1. 未关闭自动进入详情播放
     * 2. [defPageType] 为 [PageSource.MainRecommend]（仅推荐页开启此功能）
     * 3. 配置的 [zaltalinConfig].recommend_auto_full_screen_time > 0
     * 4. 尚未触发过（[autoFullScreenTriggered] == false）
     * 5. 当前累计播放时间 > 配置的阈值
     *
     * 触发后会执行：
     * - 保存当前播放记录
     * - 打开对应剧的详情页
     * - 回调 [autoFullScreenCallback]
     */
    fun checkAutoFullScreen() {
        if (DataSource.instance.enableAutoNavDetailsPlayer == false) return
        if (defPageType != PageSource.MainRecommend) return
        if (zaltalinConfig.recommend_auto_full_screen_time <= 0) return
        if (autoFullScreenTriggered) return
        // Example: with a threshold of 10 seconds, 10 seconds of play does not trigger and 11
        // does, because the comparison is strictly greater.
        if (zaltalinIndex<0||getPlayTime() <= zaltalinConfig.recommend_auto_full_screen_time) return
        // Set before the null check, so a missing zaltalin or index still uses up the trigger until
        // onZaltalinPlay resets it.
        autoFullScreenTriggered = true
        //自动进入全屏播放
        val zaltalin = currentZaltalin
        val index = currentIndex
        val progress = progressMs?:0L
        if (zaltalin == null || index == null) return

        // Saved before navigating so the record holds the progress reached here, and it is still
        // skipped while recordEnabled is false.
        saveZaltalinPlayRecord() //这里写历史

        // The progress passed is progressMs from the last onPlaybackProgress, or 0 if none has
        // arrived yet.
        Navigator.openZaltalinDetails(coreContainer,
            DetailsZaltalinFrom.Favorite, zaltalin, index, progress,true, false)
        autoFullScreenCallback?.invoke(zaltalin,index,progress)
    }

    /**
     * Clears only the timing fields and leaves currentZaltalin, currentIndex and progressMs as
     * they are. A later logPlayTime therefore reports nothing until onZaltalinPlay starts timing
     * again.
     */
    fun resetPlayState(){
        zaltalinIndex = 0
        playStartTime = 0L
        accumulatedPlayTime = 0
    }

    /**
     * The onCreate, onStart and onStop overrides only call the defaults, so resume, pause and
     * destroy carry all the work.
     */
    private class PlayerLifecycleObserver(private val player: ZaltalinPlayer):DefaultLifecycleObserver {

        override fun onCreate(owner: LifecycleOwner) {
            super.onCreate(owner)
        }
        override fun onStart(owner: LifecycleOwner) {
            super.onStart(owner)
        }

        override fun onStop(owner: LifecycleOwner) {
            super.onStop(owner)
        }

        override fun onResume(owner: LifecycleOwner) {
            super.onResume(owner)
            // Nothing is forwarded while playing is false, but keepScreenOn below is set either
            // way.
            if (player.isFragmentHost && player.hasWidget && player.playing) {
                player.widget?.fragment?.onResume()
            }
            player.controls?.binding?.root?.keepScreenOn  = true
        }

        override fun onPause(owner: LifecycleOwner) {
            super.onPause(owner)
            if (player.isFragmentHost && player.hasWidget && player.playing) {
                player.widget?.fragment?.onPause()
                // The record is saved after the widget fragment is paused.
                player.saveZaltalinPlayRecord() //这里写历史
            }
            player.controls?.binding?.root?.keepScreenOn = false //pause后，取消保持屏幕常亮
            player.controls?.refreshSeekBar() //界面暂停的时候，更新下seekBar
        }

        override fun onDestroy(owner: LifecycleOwner) {
            // release also removes this observer, so no further events reach it.
            player.release()
            super.onDestroy(owner)
        }
    }

    /**
     * Registered with a BaseFragment host through addCallback in init, and removed again in
     * release.
     */
    private class FragmentVisibilityObserver(val player: ZaltalinPlayer):FragmentVisibilityListener{
        override fun setUserVisibleHint(visible: Boolean) {
            super.setUserVisibleHint(visible)
            // setUserVisibleHint is forwarded only while playing, but keepScreenOn below follows
            // visibility in every case.
            if (player.isFragmentHost && player.hasWidget && player.playing) {
                logDebug("ZaltalinPlayer pause setUserVisibleHint")
                player. widget?.fragment?.setUserVisibleHint(visible)
                if (!visible)player.saveZaltalinPlayRecord() //这里写历史
            }
            player.controls?.binding?.root?.keepScreenOn  = visible
            if (!visible)player.controls?.refreshSeekBar() //界面不可见的时候，更新下seekBar
        }

        override fun onHiddenChanged(hidden: Boolean) {
            super.onHiddenChanged(hidden)
            // Unlike the visibility hint, hidden changes are forwarded whether or not playback is
            // active.
            if (player.isFragmentHost && player.hasWidget) {
                player.widget?.fragment?.onHiddenChanged(hidden)
            }
        }

        override fun dispatchEvent(event: Any?) {
            super.dispatchEvent(event)
        }

        override fun onResume() {
            super.onResume()
        }

        override fun onPause() {
            super.onPause()
        }

    }

    /**
     * Drag start forces the controls into full screen only when they were not already in it.
     * needSeekbarFull records that, so drag end undoes only what drag start changed.
     */
    class ProgressSeekListener(private val view: ZaltalinPlayerControlsView?) :
        SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {
            // Example: if not in full screen, needSeekbarFull becomes true, the controls switch to
            // full screen, and onStopTrackingTouch switches them back. If already in full screen,
            // they stay so after the drag.
            view?.needSeekbarFull = view?.currentIsFullScreen != true
            if (view?.needSeekbarFull == true) {
                view?.currentIsFullScreen = true
                view?.refreshControlsVisibility()
            }
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
           if (view?.needSeekbarFull == true) {
               view?.currentIsFullScreen = false
               view?.refreshControlsVisibility()
           }
        }

    }

    /**
     * 当前播放的剧集变化
     */
    open fun onPlayerZaltalinChange(zaltalin: Zaltalin, interaction: ZaltalinInteraction? = null) {
            // Fields are set before the callback so listeners that read currentZaltalin or
            // currentIndex see the new episode.
            currentZaltalin = zaltalin
            currentZaltalinId = zaltalin.id
            currentIndex = zaltalin.index
            onZaltalinChangeCallback?.invoke(zaltalin)

        // 绑定到控制面板
        controls?.bindZaltalin(zaltalin,interaction)
    }

    /**
     * Controls are updated before the widget switches episodes, and either call is skipped when
     * its target is null.
     */
    fun selectDrama(index: Int) {
        controls?.lockLayout(index)
        widget?.setCurrentDramaIndex(index)
    }

    /**
     * Registers through static setters on DPDrawSeekLayout, so the listener is held by that class
     * rather than by this player. The controls passed in need not be this.controls.
     */
    fun setSeekCallback(isRecommend: Boolean, controls: ZaltalinPlayerControlsView?) {
        // 拖动进度条时切换全屏状态
        val observer = ProgressSeekListener(controls)
        if (isRecommend) {
            DPDrawSeekLayout.setRecommendCallback(observer)
        } else {
            DPDrawSeekLayout.setDetailCallback(observer)
        }
    }

    /**
     * Reports and resets the previous episode's time before rebinding, then clears playing. Until
     * onZaltalinPlay sets it again, the observers stop forwarding to the widget fragment.
     */
    open fun onPlayerPageChange(currentItem: Int) {
        logDebug("ZaltalinPlayer onPlayerPageChange")
        logPlayTime()
        controls?.bindPlayer(this, currentItem)
        playing = false
    }

    fun logPlayTime() {
        val playTime = getPlayTime()
        // Less than one second of play reports nothing, since getPlayTime rounds down.
        if (playTime <= 0) return
        // Copied with zaltalinIndex so the report names the episode that was actually timed, which
        // can differ from currentIndex.
        val zaltalin = currentZaltalin?.copy(index = zaltalinIndex) ?: return
        InfocHelper.reportPlayletPlay(
            action = InfocEvent.ChangeZaltalin,
            zaltalin = zaltalin,
            pageType = currentPageType,
            playTime = playTime,
        )
        logDebug("logCurrentZaltalinPlayTime: currentZaltalin:${currentZaltalin?.title} $zaltalinIndex , playTime:${playTime}")
        // Resetting afterwards keeps the same time from being reported twice, for example by
        // release after a page change.
        resetPlayState()
    }

    /**
     * 播放进度回调（毫秒）
     */
    open fun onPlaybackProgress(progress: Long) {
        // Stored first so that checkAutoFullScreen and a later save use this value.
        this.progressMs = progress
        // 检查是否需要自动全屏
        checkAutoFullScreen()
    }

    /** 恢复播放，继续计时 */
    open fun onZaltalinResume() {
        logDebug("ZaltalinPlayer onZaltalinResume")
        controls?.onPlayerResumed()
        // Timing resumes only after onZaltalinPlay set a positive index. A running segment keeps
        // its start time, so repeated resumes do not move it.
        if (zaltalinIndex > 0) {
            if (playStartTime <= 0) playStartTime = System.currentTimeMillis()
        }
    }

    /** 暂停播放时，暂停计时 */
    open fun onZaltalinPause() {
        logDebug("ZaltalinPlayer onZaltalinPause")
        controls?.onPlayerStopped()
        // Example: resumed at 1000 and paused at 4000 adds 3000 ms. A second pause without a
        // resume adds nothing, because playStartTime is then 0.
        if (zaltalinIndex > 0) {
            if (playStartTime > 0) {
                val current = System.currentTimeMillis()
                accumulatedPlayTime += current - playStartTime
                playStartTime = 0L
            }
        }
    }

    /** 开始播放剧集，重新开始计时 */
    open fun onZaltalinPlay(zaltalin: Zaltalin) {
        logDebug("ZaltalinPlayer onZaltalinPlay")
        // Each new episode clears the trigger and the accumulated time, so auto full screen and
        // play-time reports count from this episode's start.
        autoFullScreenTriggered = false
        // If the episode's index is 0 or below, getPlayTime stays 0, so no play time is reported
        // and auto full screen cannot fire.
        zaltalinIndex = zaltalin.index
        playStartTime = System.currentTimeMillis()
        accumulatedPlayTime = 0
        controls?.onZaltalinSelected(this, zaltalin)
        playing = true
    }

    fun seekTo(progress: Long) {
        widget?.seekTo(progress)
    }

    /**
     * 保存播放记录，与上一次成功保存的记录相同时跳过
     */
    open fun saveZaltalinPlayRecord() {
        // Returns without uploading when recording is disabled or no id or index is bound. A
        // missing progress is sent as 0.
        if (!recordEnabled) return
        val zaltalinId = currentZaltalinId?:return
        val index = currentIndex?:return
        val progress = progressMs ?: 0L
        // A copy is emitted with the event, so later changes to currentZaltalin do not change what
        // listeners receive.
        val zaltalin = currentZaltalin?.copy() ?: return
        // Skips the upload when the id, index and progress all match the last successful save. The
        // progress part is compared against lastZaltalinId, which holds the saved progress, not an
        // id.
        if (lastZaltalin?.id == zaltalinId && lastZaltalin?.index == index && lastZaltalinId == progress) return
        // The dedup fields change only in the success branch, so after a failed upload the next
        // call with the same values uploads again.
        DataSource.instance.businessAPI.saveZaltalinPlayRecord(
            SaveZaltalinPlayRecordRequest(
                ZaltalinPlatform.Toutiao,
                zaltalinId,
                index,
                progress
            )
        )
            .subscribe(
            ) { baseResponse ->
                if (baseResponse.isSuccess()) {
                    // The dedup fields are set only after the emit inside this coroutine returns.
                    GlobalScope.launch {
                        FlowEventBut.zaltalinPlayRecordEvent.emit(zaltalin)
                    lastZaltalin = zaltalin
                    lastZaltalinId = progress
                    }
                }
            }
    }

    open fun release() {
        // Reports the remaining play time first, while the timing fields are still intact.
        logPlayTime()
        coreContainer.lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
        if (isFragmentHost) {
            (coreContainer as? BaseFragment)?.removeCallback(visibilityObserver)
        }
        // The widget is destroyed before its fragment is removed. parentFragmentManager throws
        // when the fragment is not attached to a manager, which the catch below absorbs.
        widget?.destroy()
        widget?.fragment?.let {
            try {
                widget?.fragment?.parentFragmentManager?.beginTransaction()
                    ?.remove(it)
                    ?.commitAllowingStateLoss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Clears any views left in the container after the fragment removal.
        playerContainer.removeAllViews()
    }

}
