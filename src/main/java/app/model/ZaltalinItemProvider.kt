/*
 * Renders plain Zaltalin rows through data binding. The binding is created once per holder, and
 * each convert then sets the Zaltalin, picks text colours from the lightBackground flag and points
 * the click area at the item.
 */
package app.model

import androidx.databinding.DataBindingUtil
import ui.container.CoreContainer
import app.databinding.ItemMainZaltalinBinding
import app.ui.util.getColorCompat
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import renvoro.cn.xiafan.R
import renvoro.cn.xiafan.data.entity.Zaltalin
import com.chad.library.adapter.base.provider.BaseItemProvider

class ZaltalinItemProvider(
    private val container: CoreContainer,
    private val lightBackground: Boolean,
    private val showDescription: Boolean,
    private val onItemClick: (Zaltalin) -> Unit,
) : BaseItemProvider<MainZaltalinItem>() {
    override val itemViewType = ItemType.Zaltalin.viewType
    override val layoutId = R.layout.item_main_zaltalin

    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        // Needed so DataBindingUtil.getBinding in convert finds a binding; otherwise every convert
        // returns early.
        ItemMainZaltalinBinding.bind(viewHolder.itemView)
        super.onViewHolderCreated(viewHolder, viewType)
    }

    override fun convert(helper: BaseViewHolder, item: MainZaltalinItem) {
        val binding: ItemMainZaltalinBinding? = DataBindingUtil.getBinding(helper.itemView)
        // Items without Zaltalin data are skipped and keep whatever the recycled view showed.
        if (binding == null) return
        val zaltalin = item.zaltalin
        if (zaltalin == null) return
        binding.setZaltalin(zaltalin)
        // For example, the adapter's default isCompact of true gives black title and translucent
        // black subtitle text; false gives the white pair.
        if (lightBackground) {
            binding.title.setTextColor(getColorCompat(R.color.black))
            binding.subTitle.setTextColor(getColorCompat(R.color.black_translucency_70))
        } else {
            binding.title.setTextColor(getColorCompat(R.color.white))
            binding.subTitle.setTextColor(getColorCompat(R.color.white_translucency_70))
        }
        // Replaces any earlier listener, so a recycled view opens only the current Zaltalin.
        binding.vClick.setOnClickListener {
            onItemClick(zaltalin)
        }
    }
}
