/*
 * Four player pages, coded 1 to 4 as strings.
 */
package db

/**
 * Infoc "page_type": the page a player runs on.
 */
enum class PageSource(val code: String) {
    MainRecommend("1"),
    MainFollow("2"),
    FullScreen("3"),
    Details("4")
}
