package app.ui.util

import androidx.appcompat.widget.TooltipCompat
import com.google.android.material.tabs.TabLayout

/**
 * Reselection is reported as selected (true), so the callback cannot tell a repeat tap from a new
 * selection.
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
        // Stops at the first tab without a view instead of skipping it.
        getTabAt(i)?.view?.run {
            TooltipCompat.setTooltipText(this, null)
        } ?: break
    }
}

fun TabLayout.forEachTab(action: (TabLayout.Tab) -> Unit) {
    for (i in 0 until tabCount) {
        // Returns at the first missing tab, so later tabs are not visited.
        action(getTabAt(i) ?: return)
    }
}

fun TabLayout.forEachTabIndexed(action: (Int, TabLayout.Tab) -> Unit) {
    for (i in 0 until tabCount) {
        action(i, getTabAt(i) ?: return)
    }
}
