/*
 * None, code 0, covers ads shown for no particular feature.
 */
package db

/**
 * Infoc "func": what an ad was shown for.
 */
enum class AdFunc(val code: String) {
    None("0"),
    UnlockZaltalin("1")
}
