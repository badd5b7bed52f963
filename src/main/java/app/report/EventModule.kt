/*
 * Strings passed as the module argument to InfocHelper.reportLiveButton, read through value.
 */
package app.report

/**
 * Live report "tab_type".
 */
enum class EventModule(val value: String) {
    CpsLiving("2")
}
