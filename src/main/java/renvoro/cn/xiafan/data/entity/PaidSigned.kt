/*
 * Holds a contract id and a plan id, and either may be null.
 */
package renvoro.cn.xiafan.data.entity

data class PaidSigned(
        val contract_id: String?,
        val plan_id: String?
)
