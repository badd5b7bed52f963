/*
 * Returns text rather than a number, matching the string codes of the infoc enums.
 */
package db

/**
 * Writes a flag as infoc expects it: "1" for true, "0" for false or unknown.
 */
object BoolText {
    fun toText(value: Boolean?): String = if (value == true) "1" else "0"
}
