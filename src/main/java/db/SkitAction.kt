/*
 * Three word sources: the default word, a hot item, the history.
 */
package db

/**
 * Infoc "click" of the search page: where the searched word came from.
 */
enum class SkitAction(val code: String) {
    DefaultSearch("1"),
    HotZaltalin("2"),
    HistorySearch("3")
}
