/*
 * Shows ad rows in the list: each bind either hides a dismissed row, re-adds the ad view already
 * cached on the item, or asks the ad controller for a new banner in the row's container. The item
 * carries state across binds. onAdAttached stores the view and its key on it, and onDislike marks
 * it dismissed and rebinds its row. The validity check keeps the ad view on the item once the
 * holder shows another item. onViewHolderCreated must set up the binding before convert can find
 * it.
 */
package app.model

import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.ad.AdController
import app.ad.AdPlacement
import ads.banner.BannerAdCallback
import ui.container.CoreContainer
import app.databinding.ItemMainZaltalinAdBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import renvoro.cn.xiafan.R
import com.chad.library.adapter.base.provider.BaseItemProvider

class AdZaltalinProvider(
    private val container: CoreContainer,
    private val adManager: AdController?,
) : BaseItemProvider<MainZaltalinItem>() {
    override val itemViewType = ItemType.AD.viewType
    override val layoutId = R.layout.item_main_zaltalin_ad

    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        // Attaches the binding to the item view; without it, getBinding in convert returns null
        // and the row is never filled.
        ItemMainZaltalinAdBinding.bind(viewHolder.itemView)
        super.onViewHolderCreated(viewHolder, viewType)
    }

    override fun convert(helper: BaseViewHolder, item: MainZaltalinItem) {
        val binding: ItemMainZaltalinAdBinding? = DataBindingUtil.getBinding(helper.itemView)
        if (binding == null) return
        binding.setAdState(item)
        // Emptied first so a recycled holder never keeps the previous item's ad.
        binding.adContainer.removeAllViews()
        if (item.dismissed) {
            binding.adContainer.visibility = View.GONE
        } else {
            if (item.adView != null) {
                binding.adContainer.visibility = View.VISIBLE
                // A view may have only one parent, so it is detached from any earlier container
                // before being added here.
                item.adView?.parent?.let {
                    if (it is ViewGroup) it.removeView(item.adView)
                }
                binding.adContainer.addView(item.adView)
            } else {
                binding.adContainer.visibility = View.GONE
                adManager?.showBanner(
                    AdPlacement.categoryZaltalinBannerAd, binding.adContainer,
                    callback = object : BannerAdCallback {
                        override fun onAdAttached(adView: View) {
                            item.adKey = adView.hashCode()
                            item.adView = adView
                        }

                        override fun onDislike() {
                            item.adView = null
                            item.dismissed = true
                            // Rebinding the row sends convert down the dismissed branch, which
                            // hides the container.
                            val adapter = this@AdZaltalinProvider.getAdapter()
                            if (adapter != null) {
                                adapter.notifyItemChanged(adapter.getItemPosition(item))
                            }
                        }
                    },
                    checkContainerValidity = {
                        // true while the binding still shows this item; otherwise the ad view is kept on the item
                        if (binding.adState != item) {
                            item.adView = it.bannerAd.expressAdView
                            false
                        } else {
                            true
                        }
                    }
                )
            }
        }
    }
}
