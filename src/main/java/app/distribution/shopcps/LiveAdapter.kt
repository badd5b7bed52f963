/*
 * Shows the given live entries in a RecyclerView, inflating one adapter_top_live row per entry and
 * binding lives[position] to it; the item count is simply the list size.
 */
package app.distribution.shopcps

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import renvoro.cn.xiafan.R
import renvoro.cn.xiafan.distribution.bean.response.LiveInfo

/**
 * 顶部直播适配器
 */
class LiveAdapter(
    private val lives: List<LiveInfo>,
    private val callback: (item: LiveInfo) -> Unit
) : RecyclerView.Adapter<LiveViewHolder>() {

    override fun getItemCount(): Int {
        return lives.size
    }

    override fun onBindViewHolder(holder: LiveViewHolder, position: Int) {
        holder.bind(lives[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_top_live, parent, false)
        // Every holder receives the same click callback that was passed to this adapter.
        return LiveViewHolder(view, callback)
    }
}
