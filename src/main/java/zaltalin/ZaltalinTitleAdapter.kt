/*
 * Binds the title row of the zaltalin home list for the ZaltalinTitle view type, always showing
 * the single zaltalin given at construction.
 */
package zaltalin

import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.databinding.ZaltalinTitleBinding
import renvoro.cn.xiafan.R
import renvoro.cn.xiafan.data.entity.Zaltalin

class ZaltalinTitleAdapter(val zaltalin: Zaltalin?) : BaseItemProvider<ZaltalinHomeItem>() {
    override val itemViewType: Int
        get() = ZaltalinItemType.ZaltalinTitle.value

    override val layoutId: Int = R.layout.item_zaltalin_home_zaltalin_title

    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onViewHolderCreated(viewHolder, viewType)
        // bind attaches the binding to the item view when the holder is created, which lets
        // convert fetch it with getBinding.
        val binding = ZaltalinTitleBinding.bind(viewHolder.itemView)
    }

    /**
     * Every title row shows the one zaltalin passed to the constructor; the item itself is ignored.
     */
    override fun convert(helper: BaseViewHolder, item: ZaltalinHomeItem) {
        val binding = DataBindingUtil.getBinding<ZaltalinTitleBinding>(helper.itemView)
        // If no binding is attached to the view, the row is left unbound.
        if (binding != null) {
            binding.zaltalin = zaltalin
        }
    }
}
