/*
 * Lists hot items. onCreate reports a show event, attaches the adapter and calls loadZaltalin.
 * That method shows the loading state, then either shows an error whose retry handler calls
 * loadZaltalin again, or shows success and fills the adapter.
 */
package renvoro.cn.xiafan.zaltalin

import android.os.Bundle
import android.widget.ImageView
import androidx.core.view.isVisible
import app.ui2.BaseActivity
import app.databinding.DouyinHotBinding
import app.databinding.LayoutDefaultLoadMoreViewBinding
import com.mivavik.fast.immersive.ImmersiveConfig
import db.EventAction
import db.PageTabType
import com.chad.library.adapter.base.BaseQuickAdapter
import zaltalin.ZaltalinUtil
import renvoro.cn.xiafan.infoc.InfocHelper

class DouyinHotActivity : BaseActivity<DouyinHotBinding>() {

    /**
     * Created on first access when onCreate assigns it to the recycler view. The footer layout is
     * added with all three of its load-more state views hidden.
     */
    private val hotAdapter: HotZaltalinAdapter by lazy {
        HotZaltalinAdapter(this).apply {
            animationEnable = true
            setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
            // Footer with all load-more states hidden
            addFooterView(LayoutDefaultLoadMoreViewBinding.inflate(layoutInflater).apply {
                loadMoreLoadCompleteView.isVisible = false
                loadMoreLoadFailView.isVisible = false
                loadMoreLoadingView.isVisible = false
            }.root)
        }
    }

    override fun createBinding(): DouyinHotBinding {
        return DouyinHotBinding.inflate(layoutInflater)
    }

    override fun getBackView(): ImageView {
        return binding.imageView
    }

    override fun getImmersiveConfig(): ImmersiveConfig {
        return ImmersiveConfig.dark()
    }

    fun loadZaltalin() {
        binding.loadState.showLoading()
        // The failure callback ignores both of its arguments and shows only the generic error
        // state.
        ZaltalinUtil.loadDouyinHots(this, { _, _ ->
            binding.loadState.showError(onRetry = RetryClickHandler(this))
        }, {
            binding.loadState.showSuccess()
            // setList replaces the whole list, so a retried load does not stack results on top of
            // earlier ones.
            hotAdapter.setList(it)
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        InfocHelper.reportPlayletTab(PageTabType.DouyinHot, EventAction.Show)

        binding.recyclerView.adapter = hotAdapter
        loadZaltalin()
    }
}
