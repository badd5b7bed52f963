/*
 * Extends Item with an optional Bundle, which ItemPagerAdapter merges into each page's fragment
 * arguments.
 */
package app.ui.util

import android.os.Bundle

open class BundleItem<Data>(
    id: String,
    title: String,
    data: Data?,
    val bundle: Bundle?,
    flag: Boolean?
) : Item<Data>(id, title, data, flag) {
    /**
     * Uses the title as the id too.
     */
    constructor(
        title: String,
        data: Data? = null,
        bundle: Bundle? = null,
        flag: Boolean? = null
    ) : this(title, title, data, bundle, flag)
}
