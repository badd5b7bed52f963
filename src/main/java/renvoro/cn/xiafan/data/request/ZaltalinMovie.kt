/*
 * Pairs a movie id, kept as a string, with an integer total.
 */
package renvoro.cn.xiafan.data.request

class ZaltalinMovie(val id: String, val total: Int)
