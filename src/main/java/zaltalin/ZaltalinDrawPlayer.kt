/*
 * Sets up a ZaltalinPlayer around a DPSdk draw widget and turns the widget's page and playback
 * events into player calls and InfocHelper reports. The init block builds DPWidgetDrawParams, may
 * pin an ad-attribution id to the top, and stores the created widget. DramaDrawListener then
 * forwards page changes, plays, pauses, resumes, completions and duration changes to the player.
 * The two share the hasPlayedAdZaltalin flag in DataSource: it decides whether the id is pinned,
 * and it is set once the pinned item plays.
 */
package zaltalin

import android.widget.FrameLayout
import app.ui.util.getDimensionPx
import app.ui.util.pxToDp
import com.bytedance.sdk.dp.DPDramaDetailConfig
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDrawParams
import com.bytedance.sdk.dp.IDPDrawListener
import com.bytedance.sdk.dp.core.business.view.DPDrawSeekLayout
import ui.container.CoreContainer
import db.InfocEvent
import db.PageSource
import renvoro.cn.xiafan.R
import renvoro.cn.xiafan.data.DataSource
import renvoro.cn.xiafan.data.entity.Zaltalin
import renvoro.cn.xiafan.data.entity.ZaltalinConfig
import renvoro.cn.xiafan.infoc.InfocHelper
import renvoro.cn.xiafan.zaltalin.ZaltalinPlayer
import renvoro.cn.xiafan.zaltalin.ZaltalinPlayerControlsView

class ZaltalinDrawPlayer constructor(
    coreContainer: CoreContainer,
    zaltalinConfig: ZaltalinConfig,
    playerContainer: FrameLayout,
    pageType: PageSource,
    controlsView: ZaltalinPlayerControlsView? = null,
    onZaltalinChange: ((Zaltalin?, Int?, Long?) -> Unit)? = null,
    onPageChange: ((position: Int) -> Unit)? = null,
    onZaltalinPlay: ((zaltalin: Zaltalin?) -> Unit)? = null
) : ZaltalinPlayer(
    coreContainer, zaltalinConfig, playerContainer, pageType, controlsView,
    false, onZaltalinChange, onPageChange, onZaltalinPlay
) {

    init {
        // The episode list in the controls is hidden for this player.
        controlsView?.showEpisodeList(false)

        // The drama from ad attribution is pinned to the top until it has been played once
        val zaltalinId =
            if (DataSource.instance.hasPlayedAdZaltalin.not()) DataSource.instance.currentAdAttributionData?.adZaltalinId
            else null
        // bottomOffset takes the bottom tab height in pixels, converts it to dp and truncates it
        // with toInt.
        val builder = DPWidgetDrawParams.obtain()
            .enableRefresh(true)
            .showGuide(false)
            .adOffset(0)
            .bottomOffset(pxToDp(getDimensionPx(R.dimen.main_bottom_tab_height)).toInt())
            .drawContentType(4)
            .drawChannelType(1)
            .hideChannelName(true)
            .hideDramaInfo(true)
            .hideDramaEnter(true)
            .dramaFree(1)

        // topDramaId is set only when an unplayed attribution id exists; otherwise it is left
        // unset.
        if (zaltalinId != null) {
            builder.topDramaId(zaltalinId)
        }

        // Because of the safe call, widget becomes null when DPSdk.factory() returns null.
        widget = (
            DPSdk.factory()?.createDraw(
                builder
                    .dramaDetailConfig(
                        DPDramaDetailConfig.obtain("common")
                            .showCellularToast(false)
                    )
                    .hideClose(true, null)
                    .listener(
                        DramaDrawListener(
                            onPageChange,
                            this,
                            pageType,
                            zaltalinId,
                            controlsView
                        )
                    )
            )
        )
    }

    override fun release() {
        super.release()
        // Clears the recommend callback set on the DPDrawSeekLayout class so that it holds nothing
        // after release.
        DPDrawSeekLayout.setRecommendCallback(null)
    }

    private class DramaDrawListener constructor(
        private val onPageChange: ((position: Int) -> Unit)?,
        private val player: ZaltalinDrawPlayer,
        private val pageType: PageSource,
        private val zaltalinId: Long?,
        private val view: ZaltalinPlayerControlsView?
    ) : IDPDrawListener() {
        override fun onDPPageChange(p0: Int, p1: MutableMap<String, Any>?) {
            onPageChange?.invoke(p0)
            // The caller's page listener runs before the player's own page handling.
            player.onPlayerPageChange(p0)
        }

        override fun onDPVideoPlay(p0: MutableMap<String, Any>?) {
            // recordEnabled is switched off on every play event before the map is parsed. It stays
            // off even when Zaltalin.create returns null and the rest is skipped.
            player.recordEnabled = false
            val zaltalin = Zaltalin.create(p0) ?: return
            player.onPlayerZaltalinChange(zaltalin)
            player.onZaltalinPlay(zaltalin)
            // Ready and Play are reported back to back for every parsed play.
            InfocHelper.apply {
                reportPlayletPlay(InfocEvent.Ready, zaltalin, pageType)
                reportPlayletPlay(InfocEvent.Play, zaltalin, pageType)
                // The new-user report fires at most once. It needs the flag to be false and the
                // played id to equal the pinned id, and the flag is then set to true.
                if (DataSource.instance.hasPlayedAdZaltalin.not() && zaltalin.id == zaltalinId) {
                    DataSource.instance.hasPlayedAdZaltalin = true
                    reportNewUserFrom(zaltalin)
                }
            }
            // The seek callback is wired after the reports, on every play.
            player.setSeekCallback(true, view)
        }

        override fun onDPVideoCompletion(p0: MutableMap<String, Any>?) {
            // On completion the controls view moves to the next episode. Without a controls view
            // nothing happens.
            view?.playNextEpisode()
        }

        override fun onDPVideoContinue(p0: MutableMap<String, Any>?) {
            player.onZaltalinResume()
        }

        override fun onDPVideoPause(p0: MutableMap<String, Any>?) {
            player.onZaltalinPause()
        }

        override fun onDurationChange(p0: Long) {
            player.onPlaybackProgress(p0)
        }
    }
}
