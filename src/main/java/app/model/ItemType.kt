/*
 * Only Zaltalin items take a single grid column; every other kind spans the full row of two.
 */
package app.model

/**
 * Kind of a main list item: its adapter view type, the server style id that selects it (0 for
 * ads, which no server style selects), and how many of the list's 2 grid columns it spans.
 */
enum class ItemType(val viewType: Int, val style: Int, private val span: Int) {
    AD(0, 0, 2),
    Zaltalin(1, 1, 1),
    PlayCard(2, 2, 2),
    PlayAndDescCard(3, 3, 2);

    fun spanSize() = span
}
