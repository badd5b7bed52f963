/*
 * Six player events, coded 1 to 6 in declaration order.
 */
package db

/**
 * Infoc "act" of the playlet player.
 */
enum class InfocEvent(val code: String) {
    Ready("1"),
    Play("2"),
    Unlock("3"),
    Click("4"),
    ChangeZaltalin("5"),
    TriggerUnlock("6")
}
