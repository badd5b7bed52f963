/*
 * Shows one of four load states over its host: a spinner while loading, a message with an optional
 * retry button on error, a single message when empty, and nothing on success. Each show call sets
 * the public state field, makes this view visible or gone, and toggles the children of the
 * inflated layout so that only that state's widgets remain. A boolean style attribute is read once
 * at construction and picks the selected state of the text views and the spinner tint.
 */
package renvoro.cn.xiafan.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.nortara.core.extensions.setTextOrHide
import app.databinding.LayoutStateBinding
import renvoro.cn.xiafan.R
import app.ui.util.getColorCompat
import app.ui.util.getStringRes

/**
 * 通用状态视图
 */
class LoadStateView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    enum class LoadState {
        Loading, Success, Error, Empty
    }

    val binding = LayoutStateBinding.inflate(LayoutInflater.from(context), this, true)

    var state: LoadState? = null

    var onRetry: ((LoadStateView) -> Unit)? = null

    private fun onRetryClick(onRetry: ((LoadStateView) -> Unit)?, view: LoadStateView) {
        onRetry?.invoke(view)
    }

    init {
        val array = context.theme.obtainStyledAttributes(
            attrs, R.styleable.LoadStateView, 0, 0
        )
        // Index 0 is the first attribute of the LoadStateView styleable; it defaults to true when
        // absent, and recycle runs even if the read throws.
        val black = try {
            array.getBoolean(0, true)
        } finally {
            array.recycle()
        }
        // The flag is stored as the selected state of all three text views, and below it also
        // chooses a black or white spinner tint.
        binding.tvSecond.isSelected = black
        binding.tvRetry.isSelected = black
        binding.tvFirst.isSelected = black

        binding.pbLoading.indeterminateTintList = ColorStateList.valueOf(
            getColorCompat(
                if (black) {
                    R.color.black
                } else {
                    R.color.white
                }
            )
        )
        // Hidden until one of the show methods is called.
        visibility = View.GONE
    }

    fun showError(msg: String? = null, onRetry: ((LoadStateView) -> Unit)? = this.onRetry) {
        state = LoadState.Error
        visibility = View.VISIBLE
        binding.ivLoading.visibility = View.VISIBLE
        binding.tvRetry.visibility = View.VISIBLE
        binding.tvSecond.setTextOrHide(msg ?: getStringRes(R.string.load_error))
        binding.tvFirst.visibility = View.GONE
        binding.pbLoading.visibility = View.GONE
        // This line overrides the one at 66: with a null callback the retry button stays hidden.
        binding.tvRetry.visibility = if (onRetry == null) View.GONE else View.VISIBLE
        // The listener captures the callback passed in, so reassigning the onRetry property later
        // does not change an error that is already shown.
        binding.tvRetry.setOnClickListener { onRetryClick(onRetry, this) }
    }

    fun showSuccess() {
        state = LoadState.Success
        visibility = View.GONE
    }

    fun showEmpty(msg: String?) {
        state = LoadState.Empty
        visibility = View.VISIBLE
        binding.ivLoading.visibility = View.GONE
        binding.tvSecond.visibility = View.GONE
        binding.tvRetry.visibility = View.GONE
        binding.tvFirst.visibility = View.VISIBLE
        // A null message falls back to the no_data string resource.
        binding.tvFirst.text = msg ?: getStringRes(R.string.no_data)
        binding.pbLoading.visibility = View.GONE
    }

    fun showLoading() {
        state = LoadState.Loading
        visibility = View.VISIBLE
        binding.ivLoading.visibility = View.GONE
        binding.tvSecond.visibility = View.GONE
        binding.tvRetry.visibility = View.GONE
        binding.tvFirst.visibility = View.GONE
        binding.pbLoading.visibility = View.VISIBLE
    }

}
