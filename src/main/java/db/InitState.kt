/*
 * Codes follow the start order: not begun, in progress, done.
 */
package db

/**
 * Start state of the infoc reporter.
 */
enum class InitState(val code: String) {
    None("0"),
    Initializing("1"),
    Completed("2")
}
