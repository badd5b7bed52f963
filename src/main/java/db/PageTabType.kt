/*
 * Two tab pages, coded 1 and 2 as strings.
 */
package db

/**
 * Infoc "page_type" of a tab page.
 */
enum class PageTabType(val code: String) {
    Zaltalin("1"),
    DouyinHot("2")
}
