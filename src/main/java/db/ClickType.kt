/*
 * None is 0; each player control takes its own code from 1 to 10, as strings.
 */
package db

/**
 * Infoc "click" of the playlet player: which control was used.
 */
enum class ClickType(val code: String) {
    None("0"),
    WatchAllIndex("1"),
    CoverOrTitle("2"),
    Follow("3"),
    NoAd("4"),
    Favorite("5"),
    Share("6"),
    Like("7"),
    NextIndex("8"),
    ExpandIndexList("9"),
    SpecificIndex("10")
}
