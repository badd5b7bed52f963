package net.ellazo

/**
 * What a lifecycle-bound animator does when its host pauses: pause and resume with it, or end.
 */
enum class PauseMode {
    Pause,
    Cancel,
}
