/*
 * Stages of a search in order: page shown, box clicked, search run.
 */
package db

/**
 * Infoc "act" of the search page.
 */
enum class SearchType(val code: String) {
    SearchPageShow("1"),
    SearchClick("2"),
    ExecuteSearch("3")
}
