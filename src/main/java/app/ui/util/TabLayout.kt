/*
 * Helpers for Material TabLayout: a single-lambda selection listener, tab iteration, tooltip
 * removal and two page bindings. The ViewPager binding builds the tabs itself and wires page
 * changes to tab selection and back; the ViewPager2 binding leaves tab creation to
 * TabLayoutMediator.
 */
package app.ui.util

import android.widget.LinearLayout
import androidx.appcompat.widget.TooltipCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Reselection reports true like selection, so the callback cannot tell them apart; the listener is
 * returned so it can be removed later.
 */
fun TabLayout.addOnTabSelectedListener(onTabSelected: (TabLayout.Tab, new: Boolean) -> Unit): TabLayout.OnTabSelectedListener {
    val listener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            onTabSelected.invoke(tab, true)
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            onTabSelected.invoke(tab, false)
        }

        override fun onTabReselected(tab: TabLayout.Tab) {
            onTabSelected.invoke(tab, true)
        }
    }
    addOnTabSelectedListener(listener)

    return listener
}

fun TabLayout.clearTooltips() {
    for (i in 0 until tabCount) {
        // Stops at the first index whose tab or view is null, leaving later tooltips in place.
        getTabAt(i)?.view?.run {
            TooltipCompat.setTooltipText(this, null)
        } ?: break
    }
}

fun TabLayout.forEachTab(action: (TabLayout.Tab) -> Unit) {
    for (i in 0 until tabCount) {
        // A null tab ends the whole loop instead of skipping that index.
        action(getTabAt(i) ?: return)
    }
}

fun TabLayout.forEachTabIndexed(action: (Int, TabLayout.Tab) -> Unit) {
    for (i in 0 until tabCount) {
        action(i, getTabAt(i) ?: return)
    }
}

/**
 * Fills this TabLayout and [viewPager] from [items]: one page per item, made by [fragments], and
 * one tab per item, dressed by [tabs] before it is added. Starts on the item titled
 * [defaultTabName] when there is one. [showDivider] draws the dividers between tabs.
 */
fun <T> TabLayout.bindViewPager(
    owner: LifecycleOwner,
    viewPager: ViewPager,
    items: List<BundleItem<T>>,
    tabs: (TabLayout.Tab, BundleItem<T>, Int) -> Unit,
    defaultTabName: String? = null,
    offscreenPageLimit: Int = 1,
    showDivider: Boolean = false,
    fragments: (Int, BundleItem<T>) -> Fragment
) {
    // Any owner other than a Fragment or FragmentActivity returns before the pager is touched.
    val fragmentManager = when (owner) {
        is Fragment -> owner.childFragmentManager
        is FragmentActivity -> owner.supportFragmentManager
        else -> return
    }
    viewPager.offscreenPageLimit = offscreenPageLimit
    viewPager.adapter = ZaltalinPagerAdapter(fragmentManager, items, fragments)
    // Falls back to the first item when no title matches; e.g. titles [A, B, C] with B give 1,
    // while D gives -1 and then 0.
    val start = items.indexOfFirst { it.title == defaultTabName }.coerceAtLeast(0)
    viewPager.setCurrentItem(start, false)

    // Tabs are rebuilt, and the start tab is selected as it is added to match the page set above.
    removeAllTabs()
    items.forEachIndexed { index, item ->
        val tab = newTab().setText(item.title)
        tabs(tab, item, index)
        addTab(tab, index == start)
    }
    // These listeners are added, not replaced, on each call.
    viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(this))
    addOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(viewPager))
    (getChildAt(0) as? LinearLayout)?.showDividers =
        if (showDivider) LinearLayout.SHOW_DIVIDER_MIDDLE else LinearLayout.SHOW_DIVIDER_NONE
}

/**
 * As above for a [ViewPager2] in [owner]; the pages come from an [ItemPagerAdapter].
 */
fun <T> TabLayout.bindViewPager(
    owner: Fragment,
    viewPager: ViewPager2,
    items: List<BundleItem<T>>,
    tabs: (TabLayout.Tab, BundleItem<T>, Int) -> Unit,
    offscreenPageLimit: Int = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT,
    fragments: (Int, BundleItem<T>) -> Fragment
) {
    viewPager.offscreenPageLimit = offscreenPageLimit
    viewPager.adapter = ItemPagerAdapter(owner.childFragmentManager, owner.lifecycle, items, fragments)
    // The mediator creates one tab per adapter item and calls tabs for each, so attach runs only
    // after the adapter is set.
    TabLayoutMediator(this, viewPager) { tab, position ->
        tabs(tab, items[position], position)
    }.attach()
}
