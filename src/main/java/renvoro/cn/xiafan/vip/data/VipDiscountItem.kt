/*
 * Each constant pairs a drawable resource with its label in VipDiscountWriting. values() returns
 * the constants in declaration order, so reordering them here reorders the page.
 */
package renvoro.cn.xiafan.vip.data

import renvoro.cn.xiafan.R

/**
 * The benefits listed on the VIP page, in display order.
 */
enum class VipDiscountItem(val writing: VipDiscountWriting) {
    AllZaltaLinNoAds(VipDiscountWriting(R.drawable.ic_vip_discount_no_ads, "全部短剧免广告")),
    AllUnlockZaltalin(VipDiscountWriting(R.drawable.ic_vip_discount_unlock, "全部短剧免费看")),
    MemberExclusive(VipDiscountWriting(R.drawable.ic_vip_discount_exclusive, "会员专属短剧")),
    ForestallUpdate(VipDiscountWriting(R.drawable.ic_vip_discount_update, "抢先看更新")),
    ExclusiveCustomerService(VipDiscountWriting(R.drawable.ic_vip_discount_service, "专属客服")),
    HDQualityZaltalin(VipDiscountWriting(R.drawable.ic_vip_discount_hd, "高清画质"))
}
