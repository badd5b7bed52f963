/*
 * Two action kinds, Like and Forever, used as event values.
 */
package renvoro.cn.xiafan.data.event

enum class ZaltalinAction {
    Like,
    Forever
}
