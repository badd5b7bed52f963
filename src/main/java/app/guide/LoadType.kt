package app.guide

/**
 * Why a page is loaded: the first page, the next page, or a refresh from the top.
 */
enum class LoadType {
    First,
    More,
    Refersh
}
