/*
 * Node takes 0 and Zaltalin 1, as strings.
 */
package db

/**
 * Infoc "click" of a tab page.
 */
enum class TabType(val code: String) {
    Node("0"),
    Zaltalin("1")
}
