package renvoro.cn.xiafan.zaltalin

import app.databinding.SkitItemBinding
import app.guide.Navigator
import app.report.ReportAction
import app.report.ReportContent
import app.report.ReportPage
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.chad.library.adapter.base.BaseQuickAdapter
import renvoro.cn.xiafan.R
import renvoro.cn.xiafan.data.entity.Zaltalin
import renvoro.cn.xiafan.infoc.InfocHelper

class HotZaltalinAdapter(private val activity: DouyinHotActivity) :
    BaseQuickAdapter<Zaltalin, BaseDataBindingHolder<SkitItemBinding>>(R.layout.item_douyin_hot) {

    override fun convert(holder: BaseDataBindingHolder<SkitItemBinding>, item: Zaltalin) {
        // dataBinding can be null, in which case the item is left unbound and has no click
        // handler.
        holder.dataBinding?.apply {
            skit = item
            root.setOnClickListener {
                // The click is reported before navigation, so it is logged even if opening details
                // fails.
                InfocHelper.reportPlayletTab(ReportPage.DouyinHot, ReportAction.Click, ReportContent.Zaltalin, item)
                Navigator.openZaltalinDetails(
                    this@HotZaltalinAdapter.activity,
                    DetailsZaltalinFrom.Recommend,
                    item,
                    null
                )
            }
        }
    }
}
