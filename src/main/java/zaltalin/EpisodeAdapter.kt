package zaltalin

import android.view.View
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.config.AppConfig2
import app.databinding.ItemZaltalinEpisodeBinding
import renvoro.cn.xiafan.R
import renvoro.cn.xiafan.data.entity.Zaltalin
import renvoro.cn.xiafan.data.entity.ZaltalinInteraction

class EpisodeAdapter(val zaltalin: Zaltalin?, val interaction: ZaltalinInteraction?, val onItemClick: ((position: Int) -> Unit)) : BaseItemProvider<ZaltalinHomeItem>() {
    override val itemViewType: Int
        get() = ZaltalinItemType.Zaltalin.value

    override val layoutId: Int = R.layout.item_zaltalin_home_episode

    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onViewHolderCreated(viewHolder, viewType)
        val binding = ItemZaltalinEpisodeBinding.bind(viewHolder.itemView)
    }

    override fun convert(helper: BaseViewHolder, item: ZaltalinHomeItem) {
        val binding = DataBindingUtil.getBinding<ItemZaltalinEpisodeBinding>(helper.itemView)
        if (binding != null) {
            binding.userInfo = AppConfig2.currentUserInfo
            binding.zaltalin = zaltalin
            binding.zaltalinInteraction = interaction
            // An item without zaltalinIndex gets no position and no click listener, so a recycled
            // view may keep an old handler.
            item.zaltalinIndex?.let { index ->
                binding.position = index
                binding.background.setOnClickListener { onEpisodeClick(this, item, it) }
            }
        }
    }

    companion object {
        private fun onEpisodeClick(adapter: EpisodeAdapter, item: ZaltalinHomeItem, it: View) {
            // The index is passed on as stored; it is non-null here because the listener is set
            // only when zaltalinIndex exists.
            item.zaltalinIndex?.let { adapter.onItemClick.invoke(it) }
        }
    }
}
