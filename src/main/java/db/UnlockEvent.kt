/*
 * Codes differ from ClickTarget's: AdUnlockRetry is 2 here but 4 there.
 */
package db

/**
 * Infoc "guide_type": which guide or element was shown.
 */
enum class UnlockEvent(val code: String) {
    ZaltalinUnlock("1"),
    AdUnlockRetry("2"),
    AdUnlockContinue("3"),
    MainVipGuide("4"),
    ContinueWatch("5"),
    VipCountdown("6")
}
