/*
 * Holds one entry: id, display title, optional data and flag.
 */
package app.ui.util

open class Item<Data>(
    val id: String,
    val title: String,
    val data: Data?,
    val flag: Boolean?
)
