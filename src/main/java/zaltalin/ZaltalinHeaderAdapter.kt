/*
 * Binds the header row of the zaltalin home list from the zaltalin, interaction and expanded flag
 * fixed at construction, and wires up its tap targets. A full bind fills every field and listener.
 * A bind carrying the Update payload refreshes only the interaction and the recommend toggle,
 * whose look follows the item's recommendState. The favorite area either opens an interaction
 * dialog or marks the zaltalin as a favorite. The follow area checks VIP status, and the lock icon
 * hands the binding to the onItemClick callback.
 */
package zaltalin

import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.config.AppConfig2
import ui.container.CoreContainer
import app.databinding.ItemZaltalinHomeHeaderBinding
import app.dialog.ZaltalinInteractionDialog
import app.guide.Navigator
import renvoro.cn.xiafan.R
import renvoro.cn.xiafan.data.DataSource
import renvoro.cn.xiafan.data.entity.Zaltalin
import renvoro.cn.xiafan.data.entity.ZaltalinInteraction
import renvoro.cn.xiafan.view.ZoomHeadRecyclerView
import app.vip.ui.ContentType

class ZaltalinHeaderAdapter(
    val container: CoreContainer,
    val zaltalin: Zaltalin?,
    val interaction: ZaltalinInteraction?,
    val expanded: Boolean,
    val onItemClick: ((binding: ItemZaltalinHomeHeaderBinding) -> Unit)?
) : BaseItemProvider<ZaltalinHomeItem>() {
    override val itemViewType: Int
        get() = ZaltalinItemType.Header.value

    override val layoutId: Int = R.layout.item_zaltalin_home_header

    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        val binding = ItemZaltalinHomeHeaderBinding.bind(viewHolder.itemView)

        // The play icon is registered as the zoom view only when the hosting RecyclerView is a
        // ZoomHeadRecyclerView; any other list skips this step.
        val recyclerView = getAdapter()?.recyclerViewOrNull as? ZoomHeadRecyclerView?
        recyclerView?.setZoomView(binding.playIcon)

        super.onViewHolderCreated(viewHolder, viewType)
    }

    override fun convert(helper: BaseViewHolder, item: ZaltalinHomeItem) {

        val binding = DataBindingUtil.getBinding<ItemZaltalinHomeHeaderBinding>(helper.itemView)
        if (binding != null) {
            binding.zaltalin = zaltalin
            binding.interaction = interaction
            binding.userInfo = AppConfig2.currentUserInfo
            binding.description.content = zaltalin?.desc
            // The expanded flag is fixed for the adapter, so when it is true, every full bind
            // expands the description.
            if (expanded) {
                binding.description.expand();
            }

            binding.infoText.setOnClickListener { onFavoriteClick(binding, this, it) }
            binding.footText.setOnClickListener { onFollowClick(this, binding, it) }

            binding.lockIcon.setOnClickListener { onExpandClick(this, binding, it) }
        }
    }

    override fun convert(helper: BaseViewHolder, item: ZaltalinHomeItem, payloads: List<Any>) {
        super.convert(helper, item, payloads)

        // Any payload other than Update is ignored here.
        for (payload in payloads) {
            // An update refreshes the interaction state and the recommend toggle
            if (payload == ZaltalinPayload.Update) {
                val binding = DataBindingUtil.getBinding<ItemZaltalinHomeHeaderBinding>(helper.itemView)
                if (binding != null) {
                    binding.interaction = interaction
                    updateToggleView(binding, item)
                }
            }
        }
    }

    private fun updateToggleView(binding: ItemZaltalinHomeHeaderBinding, item: ZaltalinHomeItem) {
        if (item.recommendState == RecommendState.Loading) {
            // isInvisible keeps the icon's layout space while the progress indicator shows in its
            // place.
            binding.lockIcon.isInvisible = true
            binding.progress.isVisible = true

        } else {
            // The Expand state turns the icon upside down; any other state that is not Loading
            // leaves it at 0 degrees.
            binding.lockIcon.rotation = if (item.recommendState == RecommendState.Expand) 180F else 0F
            binding.lockIcon.isVisible = true
            binding.progress.isVisible = false
        }
    }

    companion object {
        private fun onFollowClick(adapter: ZaltalinHeaderAdapter, binding: ItemZaltalinHomeHeaderBinding, view: View) {
            // The user info arrives in a callback. A null info counts as non-VIP and opens the VIP
            // page, passing the zaltalin title.
            DataSource.instance.getUserInfo(adapter.container) { info ->
                if (info?.isVip == true) {
                    adapter.container.showToast(R.string.unlocked_this_zaltalin)
                } else {
                    Navigator.openVip(adapter.container, ContentType.Zaltalin, binding.zaltalin?.title)
                }
            }
        }

        private fun onFavoriteClick(binding: ItemZaltalinHomeHeaderBinding, adapter: ZaltalinHeaderAdapter, view: View) {
            // An item that is already a favorite opens the interaction dialog; otherwise the tap
            // marks it as a favorite.
            if (binding.interaction?.is_favorite == true) {

                val dialog = ZaltalinInteractionDialog(binding.zaltalin, binding.interaction)
                // Without a fragment manager the dialog is not shown.
                val fragmentManager = adapter.container.fragmentManagerOrNull ?: return
                dialog.show(fragmentManager, null)
            } else {

                // Without zaltalin or interaction data there is nothing to toggle, so the click is
                // dropped.
                val zaltalin = binding.zaltalin ?: return
                val zaltalinInteraction = binding.interaction ?: return
                // Only a successful result shows a toast; a failure gives no feedback.
                ZaltalinUtil.toggleForever(adapter.container, zaltalin, zaltalinInteraction, true) { result, _ ->
                    if (result.isSuccess()) {
                        adapter.container.showToast(R.string.follow_success)
                    }
                }
            }
        }

        private fun onExpandClick(adapter: ZaltalinHeaderAdapter, binding: ItemZaltalinHomeHeaderBinding, view: View) {
            // With no callback supplied, tapping the lock icon does nothing.
            adapter.onItemClick?.invoke(binding)
        }
    }
}
