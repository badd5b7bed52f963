package renvoro.cn.xiafan.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AnimationUtils
import android.widget.ViewFlipper
import app.databinding.VipAutoScrollFlipperBinding
import renvoro.cn.xiafan.R
import app.ui.util.dpToPx
import vip.VipInfo

class VipFlipperView : ViewFlipper {
    private var mContext: Context? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }


    private val items = mutableListOf<VipInfo>()
    fun setInfos(infos: List<VipInfo>) {
        // Items are appended and never cleared, while the shown views are replaced, so items can
        // hold more than what is displayed.
        items.addAll(infos)
        removeAllViews()
        infos.forEach {
            // Inflated without a parent, so the root's layout params come from addView's defaults.
            val binding = VipAutoScrollFlipperBinding.inflate(LayoutInflater.from(mContext))
            binding.rightText.text = (it.text())
            addView(binding.root)
        }
    }

    private fun init(context: Context) {
        this.mContext = context
        // Each item stays 2.5 seconds before the in and out animations switch it.
        flipInterval = 2500 //动画间隔时间
        setPadding(dpToPx(2f).toInt(), dpToPx(2f).toInt(), dpToPx(2f).toInt(), dpToPx(2f).toInt())
        //添加切换动画
        inAnimation = AnimationUtils.loadAnimation(context, R.anim.vip_flipper_in)
        outAnimation = AnimationUtils.loadAnimation(context, R.anim.vip_flipper_out)
    }


}
