/*
 * Applies the result of a favorite request to the controls. On success it updates the
 * interaction's favorite flag and rebinds it. When collecting with follow enabled, it pops in the
 * follow icon and cross-fades it out after 1.5 s. A failure shows the result message as a toast.
 */
package renvoro.cn.xiafan.zaltalin

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import net.ellazo.ApiResult
import com.nortara.core.data.response.ApiResponse
import com.nortara.core.extensions.findHost
import app.guide.crossFade
import renvoro.cn.xiafan.data.entity.ZaltalinInteraction

class FavoriteResultHandler(
    private val zaltalinId: Long,
    private val view: ZaltalinPlayerControlsView,
    private val interaction: ZaltalinInteraction,
    private val withFollow: Boolean
) : (ApiResult<ApiResponse<Any>, Any>, Boolean) -> Unit {

    companion object {
        private fun dismissFollowTip(view: ZaltalinPlayerControlsView) {
            // Cross-fades only if the icon is still visible when the delay fires.
            if (view.binding.followIcon.visibility == View.VISIBLE) {
                view.findHost()?.crossFade(toView = view.binding.followIcon)
            }
        }
    }

    override fun invoke(result: ApiResult<ApiResponse<Any>, Any>, isCollect: Boolean) {
        onFavoriteResult(result, isCollect)
    }

    private fun onFavoriteResult(
        dataResult: ApiResult<ApiResponse<Any>, Any>,
        isCollect: Boolean
    ) {
        // Ignores results for an item that is no longer the one displayed.
        if (zaltalinId != view.currentZaltalin?.id) return

        if (!dataResult.isSuccess()) {
            view.findHost()?.showToast(dataResult.message)
            return
        }

        view.callback?.onFullScreenChanged(isCollect)
        // Changes the shared interaction in place, then notifyChange refreshes the binding
        // expressions that read it.
        interaction.is_favorite = isCollect
        view.binding.apply {
            this.zaltalinInteraction = interaction
            notifyChange()
        }

        if (isCollect && withFollow) {
            view.binding.followIcon.visibility = View.VISIBLE
            view.binding.followIcon.alpha = 1f

            // Scales the icon from 0 to 1 on both axes over 300 ms, ahead of the delayed
            // dismissal.
            AnimatorSet().apply {
                setDuration(300L).playTogether(
                    ObjectAnimator.ofFloat(view.binding.followIcon, "scaleY", 0f, 1f),
                    ObjectAnimator.ofFloat(view.binding.followIcon, "scaleX", 0f, 1f)
                )
            }.start()

            view.binding.followIcon.postDelayed({
                dismissFollowTip(view)
            }, 1500L)
        }
    }
}
