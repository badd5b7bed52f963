package renvoro.cn.xiafan.data.entity

/**
 * Every slot defaults to null, so an absent strategy reads as null and an empty instance has no ad
 * strategy for any placement.
 */
data class GlobalAdConfig(
    //开屏广告
    val splash_ad:AdStrategy? = null,
    //激励广告 解锁
    val reward_ad:AdStrategy? = null,
    //扫码弹窗
    val scan_dialog_ad:AdStrategy? = null,
    //首页弹窗
    val main_dialog_ad:AdStrategy? = null,
    //推荐页 上下滑动
    val recommend_draw_ad:AdStrategy? = null,
    //短视频详情 页面
    val details_draw_ad:AdStrategy? = null,
    //我的页 信息流
    val me_feed_ad:AdStrategy? = null,
    //分类短剧
    val category_zaltalin_banner_ad:AdStrategy? = null,
    //短剧详情点播banner
    val zaltalin_details_banner_ad:AdStrategy? = null,
    //短剧解锁 信息流
    val zaltalin_unlock_feed_ad:AdStrategy? = null
)
