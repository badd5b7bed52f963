/*
 * None is 0; the unlock, VIP and watch guide buttons take 1 to 8.
 */
package db

/**
 * Infoc "click" of a feature guide: which button was tapped.
 */
enum class ClickTarget(val code: String) {
    None("0"),
    AdUnlock("1"),
    VipUnlock("2"),
    Exit("3"),
    AdUnlockRetry("4"),
    AdUnlockContinue("5"),
    LookAgain("6"),
    VipCountdown("7"),
    ContinueWatch("8")
}
