/*
 * Load kinds: isRefresh is true for First and Refersh, and false only for More.
 */
package app.guide

/**
 * Why a page is loaded: the first page, the next page, or a refresh from the top.
 */
enum class LoadType {
    First,
    More,
    Refersh;

    /** The load starts the list over: the first page or a refresh. */
    fun isRefresh() = this != More
}
