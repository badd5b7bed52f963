/*
 * Binds a live room row: Coil loads the author's picture into the cover, the author name fills the
 * title, and a tap reports the bound LiveInfo.
 */
package app.distribution.shopcps

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import coil.load
import renvoro.cn.xiafan.R
import renvoro.cn.xiafan.distribution.bean.response.LiveInfo

/**
 * 顶部直播条目：主播头像与名称，点击回调当前绑定的直播间
 */
class LiveViewHolder(
    itemView: View,
    private val callback: (item: LiveInfo) -> Unit
) : RecyclerView.ViewHolder(itemView) {

    /**
     * requireViewById throws when the layout lacks the id, so a wrong layout fails as soon as the
     * holder is created.
     */
    private val cover = ViewCompat.requireViewById<ImageView>(itemView, R.id.iv_cover)
    private val title = ViewCompat.requireViewById<TextView>(itemView, R.id.tv_title)

    fun bind(item: LiveInfo) {
        cover.load(item.author_pic)
        title.text = item.author_name
        // Set again on every bind, so a recycled holder reports its newest item.
        itemView.setOnClickListener { callback(item) }
    }
}
