/*
 * Serves one fragment per BundleItem to a ViewPager. The caller's onCreateFragment builds each
 * fragment, and the item's bundle is added to its arguments. Page titles come from the items, and
 * setPrimaryItem records the page in front so currentFragment can return it.
 */
package app.ui.util

import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * ViewPager counterpart of [ItemPagerAdapter]: one fragment per item, titled by the item. Pages
 * get setUserVisibleHint when they are shown and hidden.
 */
@Suppress("DEPRECATION")
class ZaltalinPagerAdapter<Data>(
    fragmentManager: FragmentManager,
    private val items: List<BundleItem<Data>>,
    private val onCreateFragment: (Int, BundleItem<Data>) -> Fragment
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_SET_USER_VISIBLE_HINT) {

    private var current: Fragment? = null

    /**
     * Arguments from the item bundle are merged over any the created fragment already set.
     */
    override fun getItem(position: Int): Fragment {
        // An out-of-range position throws.
        val item = items[position]
        return onCreateFragment(position, item).apply {
            val itemBundle = (arguments ?: Bundle()).apply {
                item.bundle?.let {
                    // Keys in the item bundle replace matching keys the fragment set, and a null
                    // or empty item bundle adds nothing.
                    if (!it.isEmpty) putAll(it)
                }
            }
            arguments = itemBundle
        }
    }

    override fun getCount() = items.size

    override fun getPageTitle(position: Int): CharSequence = items[position].title

    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        super.setPrimaryItem(container, position, `object`)
        // An object that is not a Fragment leaves current null.
        current = `object` as? Fragment
    }

    /**
     * The page shown now; null before the pager has laid out a page.
     */
    fun currentFragment(): Fragment? = current
}
