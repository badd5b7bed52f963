/*
 * AdError takes 0; the show, click and close outcomes take 1 to 4.
 */
package db

/**
 * Infoc "act" of an ad.
 */
enum class AdAction(val code: String) {
    AdError("0"),
    Show("1"),
    ClickDownload("2"),
    SkipClose("3"),
    CompleteClose("4")
}
