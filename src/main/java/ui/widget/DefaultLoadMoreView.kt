/*
 * Supplies the load-more footer for a list adapter: one layout is inflated as the footer, and each
 * getter returns the child view for one load state so the base class can choose which to show.
 */
package ui.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import renvoro.cn.xiafan.R

class DefaultLoadMoreView : BaseLoadMoreView() {
    override fun getLoadFailView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_fail_view)
    }

    override fun getLoadComplete(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_complete_view)
    }

    override fun getLoadEndView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_end_view)
    }

    override fun getLoadingView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_loading_view)
    }

    /**
     * Inflated with attachToRoot false because RecyclerView attaches item views itself; the
     * getters above look up their IDs inside this layout.
     */
    override fun getRootView(parent: ViewGroup): View {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_default_load_more_view, parent, false)
    }
}
