/*
 * Holds one material entry: numeric id, title and a drawable resource id.
 */
package renvoro.cn.xiafan.distribution.bean

import androidx.annotation.DrawableRes

data class Material(
    val id: Long,
    val title: String,
    @DrawableRes val imageResourceId: Int
)
