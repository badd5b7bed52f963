/*
 * Feeds search-suggestion strings into a youth banner. Each holder wraps an inflated
 * ScrollSearchItemBinding whose root view shows the text, and onBindView writes the string for the
 * bound position into it.
 */
package app.category.zaltalin

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.ScrollSearchItemBinding
import com.youth.banner.adapter.BannerAdapter

class ScrollSearchBannerAdapter(data: List<String>?): BannerAdapter<String, ScrollSearchBannerAdapter.BannerViewHolder>(data){
    override fun onBindView(holder: BannerViewHolder, data: String?, position: Int, size: Int) {
        // The root view itself is the text view; a null item leaves it blank.
        holder.binding.root.text = data
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val binding = ScrollSearchItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BannerViewHolder(binding)
    }

    class BannerViewHolder(val binding: ScrollSearchItemBinding): androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root)
}
