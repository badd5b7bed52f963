/*
 * Data holder carrying a single CPS image URL string.
 */
package renvoro.cn.xiafan.distribution.bean.response

data class CpsImageList(val cpsImgUrl : String)
