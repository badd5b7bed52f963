/*
 * Strings passed as the event argument to InfocHelper.reportLiveButton, read through value.
 */
package app.report

/**
 * Live report "act".
 */
enum class EventType(val value: String) {
    PageShow("1"),
    PageClick("2")
}
