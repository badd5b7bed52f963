/*
 * Two stages: loading reported as 1, success as 2.
 */
package db

/**
 * Infoc "page" of the start-up report.
 */
enum class LoadState(val code: String) {
    Load("1"),
    Success("2")
}
