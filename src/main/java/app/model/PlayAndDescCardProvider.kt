/*
 * Shows rows of the PlayAndDescCard type through a player view holder, built from a binding
 * inflated here plus two selectors for its container and cover views. Playback starts when the
 * holder's view is attached to the window, and the player is released on detach, so players follow
 * attachment rather than binds. convert hands the item to the holder with a block that fills the
 * binding and sets the click.
 */
package app.model

import android.view.LayoutInflater
import android.view.ViewGroup
import ui.container.CoreContainer
import app.databinding.ItemMainZaltalinPlayAndDescCardBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import renvoro.cn.xiafan.R
import renvoro.cn.xiafan.data.entity.Zaltalin
import renvoro.cn.xiafan.main.ZaltalinCardPlayerViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider

class PlayAndDescCardProvider(
    private val container: CoreContainer,
    private val autoPlay: Boolean,
    val onItemClick: (Zaltalin) -> Unit,
) : BaseItemProvider<MainZaltalinItem>() {
    override val itemViewType = ItemType.PlayAndDescCard.viewType
    override val layoutId = R.layout.item_main_zaltalin_play_and_desc_card

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = ItemMainZaltalinPlayAndDescCardBinding.inflate(LayoutInflater.from(parent.context), null, false)
        return ZaltalinCardPlayerViewHolder(
            container,
            binding,
            autoPlay,
            { it.flItemPlayCardContainer },
            { it.ivPlayCover }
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

    /**
     * The safe cast makes this a no-op for any holder not built by onCreateViewHolder.
     */
    override fun convert(helper: BaseViewHolder, data: MainZaltalinItem) {
        (helper as? ZaltalinCardPlayerViewHolder<ItemMainZaltalinPlayAndDescCardBinding>)?.bindData(data) {
            // Items without Zaltalin leave the card unbound.
            val zaltalin = data.zaltalin ?: return@bindData
            it.setZaltalin(zaltalin)
            // Reset on each bind, so a recycled card opens the Zaltalin it now shows.
            it.spaceDividerView.setOnClickListener {
                onItemClick(zaltalin)
            }
        }
    }
}
