/*
 * Data-binding adapters that let a layout ask WindowInsetsUtils to add system window insets to a
 * view's margins or padding, side by side. Because requireAll is false, any attribute left unset
 * arrives as false.
 */
package app.ui

import android.view.View
import androidx.databinding.BindingAdapter

@BindingAdapter(value = [
    "marginLeftSystemWindowInsets",
    "marginTopSystemWindowInsets",
    "marginRightSystemWindowInsets",
    "marginBottomSystemWindowInsets",
], requireAll = false)
fun bindMarginSystemWindowInsets(view: View, l: Boolean, t: Boolean, r: Boolean, b: Boolean) {
    WindowInsetsUtils.applyMargin(view, l, t, r, b)
}

@BindingAdapter(value = [
    "paddingLeftSystemWindowInsets",
    "paddingTopSystemWindowInsets",
    "paddingRightSystemWindowInsets",
    "paddingBottomSystemWindowInsets",
], requireAll = false)
fun bindPaddingSystemWindowInsets(view: View, l: Boolean, t: Boolean, r: Boolean, b: Boolean) {
    WindowInsetsUtils.applyPadding(view, l, t, r, b)
}
