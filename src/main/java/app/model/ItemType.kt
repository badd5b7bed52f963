package app.model

/**
 * Kind of a main list item: its adapter view type and the server style id that selects it (0 for
 * ads, which no server style selects).
 */
enum class ItemType(val viewType: Int, val style: Int) {
    AD(0, 0),
    Zaltalin(1, 1),
    PlayCard(2, 2),
    PlayAndDescCard(3, 3)
}
