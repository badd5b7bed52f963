/*
 * Two actions, coded 1 and 2; no entry uses 0.
 */
package db

/**
 * Infoc "act": what the user did with an element.
 */
enum class EventAction(val code: String) {
    Show("1"),
    Click("2")
}
