/*
 * Lists Zaltalin items in data-bound rows. Each row shows either the total or a play-and-total
 * text, and a tap opens the details screen for that item through Navigator, using the adapter's
 * source. Paging goes through BaseQuickAdapter's load-more module, which the init block turns on
 * with automatic loading and an alpha-in animation.
 */
package zaltalin

import com.chad.library.adapter.base.BaseQuickAdapter
import android.view.View
import app.databinding.ItemFavoriteHistoryRecordZaltalinBinding
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import ui.container.CoreContainer
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import app.guide.Navigator
import renvoro.cn.xiafan.R
import renvoro.cn.xiafan.data.entity.Zaltalin
import renvoro.cn.xiafan.zaltalin.DetailsZaltalinFrom

class ZaltalinFavoriteAdapter constructor(
    private val coreContainer: CoreContainer,
    private val showTotalOnly: Boolean = false,
    private val source: DetailsZaltalinFrom
) : BaseQuickAdapter<Zaltalin, BaseDataBindingHolder<ItemFavoriteHistoryRecordZaltalinBinding>>(
    R.layout.item_favorite_history_record_zaltalin
), LoadMoreModule {

    /**
     * Load-more is on and triggers automatically near the list end; pages come through the
     * LoadMoreModule module.
     */
    init {
        loadMoreModule.isAutoLoadMore = true
        loadMoreModule.isEnableLoadMore = true
        animationEnable = true
        setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
    }

    override fun convert(
        holder: BaseDataBindingHolder<ItemFavoriteHistoryRecordZaltalinBinding>,
        item: Zaltalin
    ) {
        holder.dataBinding?.run {
            skit = item
            // When showTotalOnly is set the text is item.showTotal; otherwise
            // getShowPlayAndTotal() supplies it.
            tvInfo.text = (if (showTotalOnly) item.showTotal else item.getShowPlayAndTotal())
            // Only vClick takes the tap, not the whole row.
            vClick.setOnClickListener {
                openSkitsPlayer(item, it)
            }
        }
    }

    /**
     * Returns the superclass's default module unchanged.
     */
    override fun addLoadMoreModule(adapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
        return super.addLoadMoreModule(adapter)
    }

    private fun openSkitsPlayer(item: Zaltalin, itemView: View) {
        // Navigation uses only the adapter's container and source together with the tapped item.
        Navigator.openZaltalinDetails(coreContainer, source, item)
    }
}
