/*
 * Strings passed as the page argument to InfocHelper.reportLiveButton, read through value.
 */
package app.report

/**
 * Live report "button_type".
 */
enum class EventPage(val value: String) {
    CpsLivingHome("1")
}
