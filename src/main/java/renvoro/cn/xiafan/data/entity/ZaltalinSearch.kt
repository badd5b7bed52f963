/*
 * Holds a search keyword string with an optional, nullable is_hot flag.
 */
package renvoro.cn.xiafan.data.entity

data class ZaltalinSearch(val keywords: String, val is_hot: Boolean? = null)
