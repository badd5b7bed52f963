/*
 * Wraps saved search strings in a mutable list that may itself be null.
 */
package renvoro.cn.xiafan.data.entity

data class LocalSearchHistory(
    val searchLists: MutableList<String>? = null
)
