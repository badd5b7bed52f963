/*
 * Optional text for a VIP coupon ad dialog, all null by default.
 */
package renvoro.cn.xiafan.data.entity

data class VipCouponsAdDialogConfig(
        val title: String? = null,
        val price: String? = null,
        val content: String? = null,
        val button: String? = null
)
