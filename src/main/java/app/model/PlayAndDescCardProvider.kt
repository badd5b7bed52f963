package app.model

import android.view.LayoutInflater
import android.view.ViewGroup
import ui.container.CoreContainer
import app.databinding.ItemMainZaltalinPlayAndDescCardBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import renvoro.cn.xiafan.R
import renvoro.cn.xiafan.data.entity.Zaltalin
import renvoro.cn.xiafan.main.ZaltalinCardPlayerViewHolder
import u5.a_2

/**
 * Card that plays a preview; the holder gets its card container and mute button through the
 * lambdas.
 */
class PlayAndDescCardProvider(
    private val container: CoreContainer,
    private val autoPlay: Boolean,
    val onItemClick: (Zaltalin) -> Unit,
) : a_2<MainZaltalinItem>() {
    override fun g() = ItemType.PlayAndDescCard.viewType
    override fun h() = R.layout.item_main_zaltalin_play_and_desc_card

    override fun m(parent: ViewGroup, i: Int): BaseViewHolder {
        // Inflated with no parent; the RecyclerView attaches the root later.
        val binding = ItemMainZaltalinPlayAndDescCardBinding.inflate(LayoutInflater.from(parent.context), null, false)
        return ZaltalinCardPlayerViewHolder(
            container,
            binding,
            autoPlay,
            { it.flCard },
            { it.ivMute }
        )
    }

    /**
     * Attach and detach are forwarded so the holder can start or stop its preview with visibility.
     */
    override fun o(holder: BaseViewHolder) {
        super.o(holder)
        (holder as? ZaltalinCardPlayerViewHolder<*>)?.onViewAttached()
    }

    override fun p(holder: BaseViewHolder) {
        super.p(holder)
        (holder as? ZaltalinCardPlayerViewHolder<*>)?.onViewDetached()
    }

    override fun a(helper: BaseViewHolder, data: MainZaltalinItem) {
        (helper as? ZaltalinCardPlayerViewHolder<ItemMainZaltalinPlayAndDescCardBinding>)?.convert(data) {
            // Items without Zaltalin leave the card unbound.
            val zaltalin = data.zaltalin ?: return@convert
            setZaltalin(zaltalin)
            clickView.setOnClickListener {
                onItemClick(zaltalin)
            }
        }
    }
}
