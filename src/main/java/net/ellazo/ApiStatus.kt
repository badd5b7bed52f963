/*
 * Two-valued result of an API call: success or error.
 */
package net.ellazo

enum class ApiStatus {
    SUCCESS,
    ERROR
}
