/*
 * Gives ViewPager2 one fragment per BundleItem: the caller's factory builds each page, and the
 * item's bundle is merged into the arguments the factory set.
 */
package app.ui.util

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class ItemPagerAdapter<Data>(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val items: List<BundleItem<Data>>,
    private val onCreateFragment: (Int, BundleItem<Data>) -> Fragment
) : FragmentStateAdapter(fragmentManager, lifecycle) {
    override fun createFragment(position: Int): Fragment {
        val item = items[position]

        return onCreateFragment(position, item).apply {
            // Bundle keys overwrite same-named keys from the factory; a null or empty bundle
            // leaves them untouched.
            val itemBundle = (arguments ?: Bundle()).apply {
                item.bundle?.let {
                    if (!it.isEmpty) putAll(it)
                }
            }
            arguments = itemBundle
        }
    }

    override fun getItemCount() = items.size
}
