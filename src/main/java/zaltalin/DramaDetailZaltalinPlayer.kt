/*
 * Plays one drama in the DPSdk detail widget on top of ZaltalinPlayer, and locks paid episodes
 * behind a reward-ad or VIP unlock. The init block picks the starting episode and position, builds
 * the widget, and installs a listener. That listener passes duration, page, pause, resume and play
 * events to the base class and reports them through InfocHelper. When an episode is blocked,
 * showUnlockFlow runs adLoader.showZaltalinReward. Its failure and reward callbacks lead into
 * applyUnlockResult, which can chain into repeated continue-unlock dialogs. release saves the play
 * record and clears the seek callback before the base teardown.
 */
package zaltalin

import app.config.AppConfig2
import ads.reward.AdData
import app.ad.AdController
import app.ad.AdPlacement
import android.widget.FrameLayout
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPDramaDetailConfig
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDramaDetailParams
import com.bytedance.sdk.dp.IDPDramaListener
import com.bytedance.sdk.dp.core.business.view.DPDrawSeekLayout
import ui.container.CoreContainer
import db.ClickTarget
import db.EventAction
import db.InfocEvent
import db.PageSource
import db.UnlockEvent
import app.dialog.PromptDialog
import app.guide.Navigator
import renvoro.cn.xiafan.R
import renvoro.cn.xiafan.data.entity.Zaltalin
import renvoro.cn.xiafan.data.entity.ZaltalinConfig
import renvoro.cn.xiafan.data.entity.ZaltalinInteraction
import renvoro.cn.xiafan.data.entity.UnlockResult
import renvoro.cn.xiafan.infoc.InfocHelper
import renvoro.cn.xiafan.zaltalin.DetailsZaltalinFrom
import renvoro.cn.xiafan.zaltalin.ZaltalinPlayer
import renvoro.cn.xiafan.zaltalin.ZaltalinPlayerControlsView
import app.ui.util.getDimensionPx
import app.ui.util.getFormattedString
import app.ui.util.getStringRes
import app.ui.util.pxToDp
import app.vip.ui.ContentType
import kotlin.math.max

/**
 * Detail-page player for the drama dramaId. zaltalinInteraction holds the saved play record and
 * the per-episode unlock state that the block check reads. adLoader supplies every reward ad used
 * by the unlock flow.
 */
class DramaDetailZaltalinPlayer(
    coreContainer: CoreContainer,
    zaltalinConfig: ZaltalinConfig,
    playerContainer: FrameLayout,
    pageType: PageSource,
    view: ZaltalinPlayerControlsView? = null,
    private val detailsFrom: DetailsZaltalinFrom?,
    val adLoader: AdController,
    private val dramaId: Long,
    val zaltalinInteraction: ZaltalinInteraction,
    index: Int? = null,
    duration: Long? = null,
    onPlayProgress: ((Zaltalin?, Int, Long) -> Unit)? = null,
    onPageChange: ((Int) -> Unit)? = null,
    onZaltalinSelected: ((Zaltalin?) -> Unit)? = null,
) : ZaltalinPlayer(
    coreContainer,
    zaltalinConfig,
    playerContainer,
    pageType,
    view,
    recordEnabled = true,
    onPlayProgress,
    onPageChange,
    onZaltalinSelected
) {

    /**
     * Runs once per instance. It computes the start episode and position before building the
     * widget, because both are passed into the widget params and are not set later.
     */
    init {
        view?.showEpisodeList(true)
        // Start from the requested position, otherwise resume from the saved play record
        val (i, d) = if (index != null && duration != null) {
            index to duration
        } else {
            zaltalinInteraction.play_duration.let {
                // A requested index without a duration starts that episode at 0. For example,
                // index 5 with a saved record at episode 3 gives (5, 0). An index below 1, or one
                // equal to the saved index, falls through to the saved record, which keeps its
                // saved duration.
                if (index != null && index >= 1 && index != it?.index) {
                    index to 0L
                } else if (it != null) {
                    // Clamps a saved record so the widget never gets an episode below 1 or a
                    // negative position. For example, a record of (0, -20) becomes (1, 0).
                    max(1, it.index) to max(0L, it.duration)
                } else {
                    // With no usable index and no saved record, playback starts at episode 1 from
                    // the beginning.
                    1 to 0L
                }
            }
        }
        // widget stays null when DPSdk.factory() returns null. The duration is narrowed to Int for
        // the SDK, so positions beyond Int range lose their high bits. The bottom offset is 54 on
        // every page except MainFollow, which adds the bottom tab height converted to dp. For
        // example, a tab height of 56 dp gives 110.
        widget = DPSdk.factory()?.createDramaDetail(
            DPWidgetDramaDetailParams.obtain()
                .id(dramaId)
                .index(i)
                .currentDuration(d.toInt())
                .from(detailsFrom?.fromValue ?: DetailsZaltalinFrom.Default.fromValue)
                .detailConfig(
                    DPDramaDetailConfig.obtain("specific")
                        .bottomOffset(
                            if (pageType == PageSource.MainFollow)
                                (54 + pxToDp(getDimensionPx(R.dimen.main_bottom_tab_height)).toInt())
                            else
                                54
                        )
                        .infiniteScrollEnabled(false)
                        .scriptTipsTopMargin(20)
                        .hideLeftTopTips(true, null)
                        .showCellularToast(false)
                        .hideMore(true)
                        .freeSet(zaltalinConfig.def_unlock_count)
                        .lockSet(1)
                        .listener(object : IDPDramaListener() {
                            override fun isNeedBlock(
                                drama: DPDrama,
                                index: Int,
                                map: MutableMap<String, Any>?
                            ): Boolean {
                                // Episodes up to def_unlock_count are free; e.g. with
                                // def_unlock_count 3, episode 4 blocks unless zaltalinInteraction has
                                // already unlocked it.
                                return index > zaltalinConfig.def_unlock_count && !zaltalinInteraction.checkUnlock(
                                    index
                                )
                            }

                            override fun showAdIfNeeded(
                                drama: DPDrama,
                                callback: Callback,
                                map: MutableMap<String, Any>?
                            ) {
                                // A map that does not yield a Zaltalin leaves the callback
                                // unanswered, so the blocked episode stays locked.
                                Zaltalin.create(map)?.let { showUnlockFlow(it, callback) }
                            }

                            // Every duration tick from the widget goes to the base class's
                            // onPlaybackProgress.
                            override fun onDurationChange(duration: Long) {
                                onPlaybackProgress(duration)
                            }

                            // onPageChange fires for every page change, even when the map yields
                            // no Zaltalin. The base-class updates and the Ready report run only
                            // when it does.
                            override fun onDPPageChange(index: Int, map: MutableMap<String, Any>?) {
                                onPageChange?.invoke(index)
                                Zaltalin.create(map)?.let {
                                    onPlayerZaltalinChange(it, zaltalinInteraction)
                                    InfocHelper.reportPlayletPlay(InfocEvent.Ready, it, pageType)
                                    // Listeners run in order: the current zaltalin is updated before
                                    // the ready event is reported and the page-change hook runs.
                                    onPlayerPageChange(index)
                                }
                            }

                            // The pause and continue events carry no Zaltalin; they only switch
                            // the base player's paused state.
                            override fun onDPVideoPause(map: MutableMap<String, Any>?) {
                                onZaltalinPause()
                            }

                            override fun onDPVideoContinue(map: MutableMap<String, Any>?) {
                                onZaltalinResume()
                            }

                            // On each play event of a parsed Zaltalin, the seek callback is
                            // installed again with false. release later clears it on
                            // DPDrawSeekLayout.
                            override fun onDPVideoPlay(map: MutableMap<String, Any>?) {
                                Zaltalin.create(map)?.let {
                                    onZaltalinPlay(it)
                                    setSeekCallback(false, view)
                                    InfocHelper.reportPlayletPlay(
                                        InfocEvent.Play,
                                        it,
                                        pageType
                                    )
                                }
                            }

                        })
                        .setCustomReport(false) { _, _ -> }
                )
        )
    }

    /**
     * Drives the unlock for a blocked episode. callback is only answered inside applyUnlockResult,
     * so failure paths that toast or exit leave the episode locked.
     */
    private fun showUnlockFlow(zaltalin: Zaltalin, callback: IDPDramaListener.Callback?) {

        // The counts are read once, before the ad is shown. Both result lambdas use these values
        // even if the config changes while the ad is on screen. A null continue or fail count
        // becomes 0.
        val (unlockCount, continueCount, failCount) = zaltalinConfig.run {
            Triple(
                getCurrentAdUnlockCount(),
                getCurrentContinueAdUnlockCount() ?: 0,
                getCurrentFailAdUnlockCount() ?: 0
            )
        }
        // Falls back to the normal ad unlock count when no positive retry count is set. For
        // example, retry null and unlock 2 give 2. The same value labels the retry button and sets
        // how many episodes a retry reward unlocks.
        val retryCount = zaltalinConfig.getCurrentRetryAdUnlockCount().let {
            if (it != null && it > 0) it else zaltalinConfig.getCurrentAdUnlockCount()
        }
        controls?.onEmptyHook()
        // The first lambda shows the unlock panel with the ad and VIP options. The second handles
        // ad failures; retry() shows the ad again. The third handles a granted reward. Both result
        // lambdas return early once coreContainer is released.
        adLoader.showZaltalinReward(
            currentPageType,
            AdPlacement.rewardAd,
            zaltalinConfig,
            zaltalin,
            { adUnlock, vipUnlock -> controls?.showUnlockPanel(zaltalinConfig, zaltalin, zaltalinInteraction, adUnlock, vipUnlock) },
            { type, retry ->
                if (coreContainer.isReleased()) return@showZaltalinReward
                // Failure type 0 offers a retry dialog. Any other type unlocks failCount episodes
                // as a consolation when failCount is positive, and otherwise only shows a toast.
                if (type == 0) {
                    InfocHelper.reportFeatureGuide(
                        UnlockEvent.AdUnlockRetry,
                        EventAction.Show,
                        zaltalin = zaltalin
                    )
                    // The Show event is reported before the fragment-manager check. With no
                    // fragment manager, the lambda returns without showing the dialog.
                    PromptDialog(
                        R.mipmap.ic_unlock_zaltalin_fail_bg,
                        getStringRes(R.string.ad_request_error),
                        confirmIconRes = R.drawable.ic_player_unlock_play_light,
                        confirmText = getFormattedString(R.string.ad_unlock_retry, retryCount),
                        confirmAction = {
                            InfocHelper.reportFeatureGuide(
                                UnlockEvent.AdUnlockRetry,
                                EventAction.Click,
                                ClickTarget.AdUnlockRetry,
                                zaltalin = zaltalin
                            )
                            retry()
                        },
                        closeAction = {
                            InfocHelper.reportFeatureGuide(
                                UnlockEvent.AdUnlockRetry,
                                EventAction.Click,
                                ClickTarget.Exit,
                                zaltalin = zaltalin
                            )
                        }
                    ).show(coreContainer.fragmentManagerOrNull ?: return@showZaltalinReward, null)
                } else if (failCount > 0) {
                    // isFail=true goes through to ZaltalinUtil.unlockZaltalin, so this unlock is
                    // counted as a failure consolation rather than a reward.
                    applyUnlockResult(zaltalin, callback, failCount, isFail = true)
                } else {
                    coreContainer.showToast(R.string.ad_unlock_error)
                }
            },
            { type, adType, ad ->
                if (coreContainer.isReleased()) return@showZaltalinReward
                // A first-attempt reward (type 0) unlocks unlockCount episodes, and a retried
                // reward unlocks retryCount. For example, with unlockCount 2 and retryCount 3, a
                // retry reward unlocks 3.
                val count = if (type == 0) unlockCount else retryCount
                var unlock = false
                // The continue chain needs three things: a continue count, the returned ad object,
                // and a non-VIP user. It unlocks with the episode's own index for the layout, then
                // opens the continue dialog listing the indexes that were unlocked.
                if (continueCount > 0 && ad != null && AppConfig2.currentUserInfo?.isVip != true) {
                    unlock = true
                    applyUnlockResult(
                        zaltalin,
                        callback,
                        count,
                        withIndex = true
                    ) {
                        showContinueUnlockDialog(
                            zaltalin,
                            continueCount,
                            adType,
                            ad,
                            it?.indexs
                        )
                    }
                }
                // Without the continue chain, the reward is applied as a plain unlock, and the
                // layout index is -1.
                if (!unlock) {
                    applyUnlockResult(
                        zaltalin,
                        callback,
                        count
                    )
                }
            }
        )
    }

    /**
     * Congratulates the user on the unlock and offers another ad for more episodes. Each further
     * reward reopens this dialog, so the chain repeats until the continue count runs out or the
     * user leaves.
     */
    private fun showContinueUnlockDialog(
        zaltalin: Zaltalin,
        continueCount: Int,
        adType: AdPlacement<AdData>,
        ad: AdData,
        indexes: ArrayList<Int>?
    ) {
        InfocHelper.reportFeatureGuide(
            UnlockEvent.AdUnlockContinue,
            EventAction.Show,
            zaltalin = zaltalin
        )
        // The continue count is read again before unlocking. The unlock itself uses the
        // continueCount this dialog was opened with, and a toast appears only on the last round.
        // Unlike applyUnlockResult, this path calls neither the widget callback nor
        // hideUnlockLayout.
        val loadAd: (Int, AdPlacement<AdData>, AdData?) -> Unit = { _, _, _ ->
            val continueLeft = zaltalinConfig.getCurrentContinueAdUnlockCount() ?: 0
            val hasContinue = continueLeft > 0
            ZaltalinUtil.unlockZaltalin(
                coreContainer,
                currentPageType,
                continueCount,
                zaltalinConfig,
                zaltalin,
                zaltalinInteraction,
                needToast = !hasContinue
            ).let {
                // While continues remain, the next dialog shows the new remaining count and the
                // indexes just unlocked.
                if (hasContinue) {
                    showContinueUnlockDialog(
                        zaltalin,
                        continueLeft,
                        adType,
                        ad,
                        it?.indexs
                    )
                } else {
                    InfocHelper.reportFeatureGuide(
                        UnlockEvent.AdUnlockContinue,
                        EventAction.Click,
                        ClickTarget.Exit,
                        zaltalin = zaltalin
                    )
                    controls?.cancelUnlockLayout()
                }
            }
        }
        // Any ad failure inside the chain ends it with a toast and closes the unlock layout.
        val fail: (Int, () -> Unit) -> Unit = { _, _ ->
            coreContainer.showToast(R.string.ad_unlock_error)
            controls?.cancelUnlockLayout()
        }
        // The message lists the unlocked indexes when any were returned, and falls back to the
        // generic success text otherwise. Confirm reuses the same adType and ad for the next
        // reward. The other button opens the VIP page titled with the base player's
        // currentZaltalin.
        PromptDialog(
            R.mipmap.ic_lock_zaltalin_success_bg,
            if (indexes.isNullOrEmpty()) getStringRes(R.string.unlock_success)
            else getFormattedString(R.string.continue_unlock_tips, indexes.formatIntList()),
            animUrl = "coupon.mp4",
            confirmIconRes = R.drawable.ic_player_unlock_play_black,
            confirmText = getFormattedString(R.string.continue_ad_unlock, continueCount),
            confirmAction = {
                InfocHelper.reportFeatureGuide(
                    UnlockEvent.AdUnlockContinue,
                    EventAction.Click,
                    ClickTarget.AdUnlockContinue,
                    zaltalin = zaltalin
                )
                adLoader.loadZaltalinReward(zaltalinConfig, adType, ad, zaltalin, onFailed = fail, onReward = loadAd)
            },
            otherText = getStringRes(R.string.continue_unlock_all_zaltalin),
            otherAction = {
                InfocHelper.reportFeatureGuide(
                    UnlockEvent.ZaltalinUnlock,
                    EventAction.Click,
                    ClickTarget.VipUnlock,
                    zaltalin = zaltalin
                )
                Navigator.openVip(
                    coreContainer,
                    ContentType.Zaltalin,
                    currentZaltalin?.title
                )
            },
            closeAction = {
                InfocHelper.reportFeatureGuide(
                    UnlockEvent.AdUnlockContinue,
                    EventAction.Click,
                    ClickTarget.Exit,
                    zaltalin = zaltalin
                )
                controls?.cancelUnlockLayout()
            }
        ).show(coreContainer.fragmentManagerOrNull ?: return, null)
    }

    /**
     * Applies an unlock and tells the widget whether to play. withIndex picks which index
     * hideUnlockLayout receives, and -1 is passed otherwise. onResult always runs, including with
     * a null result or with no unlock.
     */
    fun applyUnlockResult(
        zaltalin: Zaltalin,
        callback: IDPDramaListener.Callback?,
        count: Int,
        withIndex: Boolean = false,
        isFail: Boolean = false,
        onResult: ((UnlockResult?) -> Unit)? = null,
    ) {
        // VIP users skip ZaltalinUtil.unlockZaltalin and onResult receives null.
        if (AppConfig2.currentUserInfo?.isVip == true) {
            // The VIP branch releases the widget callback straight away, without consuming any
            // unlock count.
            controls?.hideUnlockLayout(if (withIndex) zaltalin.index else -1)
            callback?.onDramaRewardArrived()
            onResult?.invoke(null)
        } else {
            ZaltalinUtil.unlockZaltalin(coreContainer, currentPageType, count, zaltalinConfig, zaltalin, zaltalinInteraction, isFail)
                .let { result ->
                    if (result != null && result.hasUnlock) {
                        // Without forced-order unlocking, the blocked episode itself is released
                        // through callback.
                        if (!result.isForceOrderUnlock) {
                            controls?.hideUnlockLayout(if (withIndex) zaltalin.index else -1)
                            callback?.onDramaRewardArrived()
                        } else {
                            // A forced-order unlock does not answer callback. It jumps the player
                            // to the first index in result.indexs, and that same index goes to the
                            // layout when withIndex is set.
                            controls?.hideUnlockLayout(if (withIndex) result.indexs.first() else -1)
                            selectDrama(result.indexs.first())
                        }
                    }
                    onResult?.invoke(result)
                }
        }
    }

    /**
     * The play record is saved first, while the base player's state is still in place. The seek
     * callback is then cleared, and super.release() runs last.
     */
    override fun release() {
        saveZaltalinPlayRecord()
        DPDrawSeekLayout.setDetailCallback(null)
        super.release()
    }

}
