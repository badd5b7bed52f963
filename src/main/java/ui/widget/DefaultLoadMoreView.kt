package ui.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import loadmore.AbstractLoadMoreView
import renvoro.cn.xiafan.R

/**
 * Maps each load-more state to its child view inside layout_default_load_more_view.
 */
class DefaultLoadMoreView : AbstractLoadMoreView() {
    override fun failView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_fail_view)
    }

    override fun completeView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_complete_view)
    }

    override fun endView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_end_view)
    }

    override fun loadingView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_loading_view)
    }

    /**
     * attachToRoot is false because the list adapter attaches the returned view itself.
     */
    override fun rootView(parent: ViewGroup): View {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_default_load_more_view, parent, false)
    }
}
