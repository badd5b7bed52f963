/*
 * Carries a promotion_name that may be null, paired with a cid_name that must be present.
 */
package renvoro.cn.xiafan.data.entity

data class OaidEvent(
    val promotion_name: String?,
    val cid_name:String
)
