/*
 * Holds one hot entry's id with an optional tag and introduction.
 */
package renvoro.cn.xiafan.data.entity

data class ZaltalinHot(
    val id: String?,
    val tag: String? = null,
    val introduction: String? = null
)
