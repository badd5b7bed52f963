/*
 * Looks up the view holder at adapter position 0 of the product list and, if it has a positive
 * coupon discount, shows a coupon cutscene dialog anchored over that item. The lookup yields null
 * when the item is not laid out, and then nothing is shown.
 */
package renvoro.cn.xiafan.vip

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.util.dpToPx
import app.vip.ui.VipProductViewHolder
import app.dialog.PageContainer
import app.dialog.VipCouponsCutsceneDialog

class EnvelopeLayoutRunnable(private val view: View, private val activity: VipActivity) : Runnable {
    override fun run() {
        // 获取第一项
        val layoutManager = activity.binding.rvProductList.layoutManager as LinearLayoutManager
        val firstVisibleItemPosition = 0

        val viewHolder =
            activity.binding.rvProductList.findViewHolderForAdapterPosition(firstVisibleItemPosition) as? VipProductViewHolder
        viewHolder?.let { holder ->
            if (holder.couponDiscount > 0) {
                // 获取第一项在屏幕中的位置和大小
                val location = IntArray(2)
                holder.binding.root.getLocationInWindow(location)
                val size = dpToPx(30f)
                // Window position of a 30 dp square centred in the item; e.g. item at x 40, 300 px
                // wide, square 90 px: left = 40 + (300 - 90) / 2 = 145.
                val left = location.first() + (holder.binding.root.width - size) / 2
                val top = location.last() + (holder.binding.root.height - size) / 2

                activity.showDialog(
                    VipCouponsCutsceneDialog(
                        holder.couponDiscount,
                        PageContainer(left, top, size, size),
                        RefreshAction(activity)
                    )
                )
            }
        }
    }
}
