/*
 * Follows the same flow as the play-and-desc card for the PlayCard type, but with its own layout
 * binding. The cardFrame and coverImage views go to the player holder, playback begins on window
 * attach, and the player is released on detach. On bind, the block calls setSkit with the item's
 * Zaltalin and makes the divider open it.
 */
package app.model

import android.view.LayoutInflater
import android.view.ViewGroup
import ui.container.CoreContainer
import app.databinding.MainZaltalinPlayCardBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import renvoro.cn.xiafan.R
import renvoro.cn.xiafan.data.entity.Zaltalin
import renvoro.cn.xiafan.main.ZaltalinCardPlayerViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider

class PlayCardProvider(
    private val container: CoreContainer,
    private val autoPlay: Boolean,
    val onItemClick: (Zaltalin) -> Unit,
) : BaseItemProvider<MainZaltalinItem>() {
    override val itemViewType = ItemType.PlayCard.viewType
    override val layoutId = R.layout.item_main_zaltalin_play_card

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Inflated here rather than from layoutId so the holder receives a typed binding it can
        // pass to its selectors.
        val binding = MainZaltalinPlayCardBinding.inflate(LayoutInflater.from(parent.context), null, false)
        return ZaltalinCardPlayerViewHolder(
            container,
            binding,
            autoPlay,
            { it.cardFrame },
            { it.coverImage }
        )
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        (holder as? ZaltalinCardPlayerViewHolder<*>)?.playCurrent()
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as? ZaltalinCardPlayerViewHolder<*>)?.releasePlayer()
    }

    override fun convert(helper: BaseViewHolder, data: MainZaltalinItem) {
        (helper as? ZaltalinCardPlayerViewHolder<MainZaltalinPlayCardBinding>)?.bindData(data) {
            // Items without Zaltalin leave the card unbound.
            val zaltalin = data.zaltalin ?: return@bindData
            it.setSkit(zaltalin)
            // Set on every bind so the click targets the current item, not one left from a
            // recycled holder.
            it.divider.setOnClickListener {
                onItemClick(zaltalin)
            }
        }
    }
}
