/*
 * Acts as a pull-to-refresh header that follows the drag with a loading view and shrinks it away
 * when the refresh ends. Pulling down resets the header to full scale and starts the loading
 * animation, and onMoving shifts it down by 1.4 times the offset while fading it in over the first
 * 50 dp. The state and finished fields gate onMoving, which ignores movement while refreshing and,
 * after onFinish, ignores any offset that does not come from a drag.
 */
package renvoro.cn.xiafan.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import app.databinding.LayoutRefreshBinding
import kotlin.math.min
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.scwang.smart.refresh.layout.simple.SimpleComponent
import app.ui.util.dpToPx

class RefreshHeader @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : SimpleComponent(context, attrs, defStyleAttr), com.scwang.smart.refresh.layout.api.RefreshHeader {

    /**
     * Inflated on first access and attached to this view; the state and move callbacks trigger it.
     */
    private val binding by lazy {
        LayoutRefreshBinding.inflate(LayoutInflater.from(context), this, true)
    }
    private var kernel: RefreshKernel? = null
    private var height: Int = 0
    private var finished = false
    /**
     * 50 dp in pixels, the translation at which alpha reaches 1.
     */
    private val alphaHeight by lazy { dpToPx(50f) }
    private var state: RefreshState? = null
    override fun getView(): View = this
    override fun getSpinnerStyle(): SpinnerStyle = SpinnerStyle.MatchLayout
    override fun isSupportHorizontalDrag(): Boolean = false

    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {
        state = newState
        when (newState) {
            RefreshState.PullDownToRefresh -> {
                finished = false
                if (!binding.loadingView.isLoading()) {
                    binding.loadingView.startLoading()
                }
                // Undoes the scale-to-zero from onFinish so the next pull shows the header at full
                // size.
                binding.root.translationY = 0f
                binding.root.scaleX = 1f
                binding.root.scaleY = 1f
            }
            else -> {
            }
        }
    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        if (!binding.loadingView.isLoading()) {
            binding.loadingView.startLoading()
        }
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        finished = true
        binding.root.animate().scaleX(0f).scaleY(0f)
        binding.loadingView.stopLoading()
        return 0
    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {
        // Passing false asks the kernel not to move the content together with this header.
        kernel.requestDefaultTranslationContentFor(this, false)
        this.kernel = kernel
        this.height = height
    }

    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int
    ) {
        if (state == RefreshState.Refreshing) {
            return
        }
        // Once finished, only a new drag moves the header; offsets the layout applies on its own
        // leave it in place and scaled down.
        if (!isDragging && finished) {
            return
        }
        // Example: an offset of 100 px gives translationY 140, and with 50 dp at 150 px the alpha
        // is 140 / 150, about 0.93.
        val originOffset = offset.toFloat() * 1.4f
        binding.root.translationY = originOffset
        binding.root.alpha = min(1f, originOffset / alphaHeight)
    }

}
