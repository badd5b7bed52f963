/*
 * Only one constant, so a payload check just asks whether Update is present.
 */
package zaltalin

/**
 * Adapter change payload: redraw the row's data without rebinding it.
 */
enum class ZaltalinPayload {
    Update
}
