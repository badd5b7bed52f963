/*
 * Feeds FastFlowLayout, which registers itself in layout on assignment; notifyDataSetChanged makes
 * it rebuild every child from the list.
 */
package com.mivavik.fast.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/**
 * Makes one view per item for a FastFlowLayout: inflates layoutRes, hands it to bind and calls
 * click when it is tapped. The list is read again on every notifyDataSetChanged.
 */
open class FastFlowAdapter<T>(
    @LayoutRes private val layoutRes: Int,
    private val items: List<T>,
    private val bind: (View, T, Int) -> Unit,
    private val click: (View, T, Int) -> Unit
) {
    internal var layout: FastFlowLayout? = null

    val itemCount: Int
        get() = items.size

    fun notifyDataSetChanged() {
        // Does nothing while no layout holds this adapter.
        layout?.populate()
    }

    internal fun createView(parent: ViewGroup, position: Int): View {
        val item = items[position]
        val view = LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
        bind(view, item, position)
        // The click reports the item and position captured when the view was built, which hold
        // until the next rebuild.
        view.setOnClickListener { click(it, item, position) }
        return view
    }
}
