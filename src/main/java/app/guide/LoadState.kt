/*
 * Three states of a load: running, failed, or done successfully.
 */
package app.guide

enum class LoadState {
    LOADING,
    FAILURE,
    SUCCESS
}
