/*
 * Separates a failure reported by the service from a network failure.
 */
package net.ellazo

enum class ErrorType {
    ServiceError,
    NetworkError
}
