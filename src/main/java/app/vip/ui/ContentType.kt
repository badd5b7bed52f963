/*
 * Four opening sources of the VIP page, each carrying a numeric string code.
 */
package app.vip.ui

/**
 * Where the VIP page was opened from; passed to it as a Serializable extra and reported as the
 * infoc "spid".
 */
enum class ContentType(val code: String) {
    Zaltalin("1"),
    OPEN_APP("2"),
    MINE("3"),
    BottomTips("4")
}
