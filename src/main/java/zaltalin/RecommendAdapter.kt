package zaltalin

import android.view.View
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import ui.container.CoreContainer
import app.databinding.ZaltalinBannerBaseBinding
import app.databinding.ZaltalinRecommendItemBinding
import app.ui.util.dpToPx
import app.guide.Navigator
import screen.ScreenUtils
import com.chad.library.adapter.base.module.LoadMoreModule
import renvoro.cn.xiafan.R
import renvoro.cn.xiafan.data.entity.Zaltalin
import renvoro.cn.xiafan.zaltalin.DetailsZaltalinFrom
import kotlin.math.roundToInt

class RecommendAdapter(val container: CoreContainer) : BaseItemProvider<ZaltalinHomeItem>() {
    override val itemViewType: Int
        get() = ZaltalinHomeItemType.Recommend.value

    override val layoutId: Int = R.layout.item_zaltalin_home_recommend

    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onViewHolderCreated(viewHolder, viewType)
        val binding = ZaltalinRecommendItemBinding.bind(viewHolder.itemView)

    }


    override fun convert(helper: BaseViewHolder, item: ZaltalinHomeItem) {
        val binding = DataBindingUtil.getBinding<ZaltalinRecommendItemBinding>(helper.itemView)
        if (binding != null) {
            // A fresh inner adapter is built on every convert, so each bind replaces the nested
            // list and its listeners.
            val adapter = object :
                    BaseQuickAdapter<Zaltalin, BaseDataBindingHolder<ZaltalinBannerBaseBinding>>(R.layout.item_zaltalin_home_recommend_zaltalin, item.recommendData?.toMutableList()), LoadMoreModule {

                // Two and a half items fit across the screen width
                val itemWidth: Int by lazy {
                    // Throws if the container has no activity when the width is first read.
                    val activity = container.activity()!!
                    // Subtracts 16dp of side margin; for example 1080px minus 48px at 3x density
                    // gives 1032, divided by 2.5 is 412.8, rounded to 413.
                    val screenWidth = ScreenUtils.getScreenWidth(activity) - dpToPx(16F)
                    (screenWidth / 2.5F).roundToInt()
                }

                override fun convert(helper: BaseDataBindingHolder<ZaltalinBannerBaseBinding>, item: Zaltalin) {

                    val binding = helper.dataBinding
                    if (binding != null) {
                        // Overrides the item's layout width so the 2.5-items-per-row spacing holds
                        // regardless of the layout file.
                        binding.root.layoutParams.width = itemWidth
                        binding.zaltalin = item

                        binding.root.setOnClickListener { onItemClick(this@RecommendAdapter, item, it) }
                    }
                }
            }

            adapter.animationEnable = true
            adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
            binding.recyclerView.adapter = adapter
        }
    }

    companion object {

        private fun onItemClick(adapter: RecommendAdapter, item: Zaltalin, it: View) {
            Navigator.openZaltalinDetails(adapter.container, DetailsZaltalinFrom.Recommend, item, null)
        }
    }
}
