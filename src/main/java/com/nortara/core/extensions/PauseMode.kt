/*
 * Carries no fields; callers tell the two modes apart by entry alone.
 */
package com.nortara.core.extensions

/**
 * What a lifecycle-bound animator does when its owner pauses: pause and resume with it, or end.
 */
enum class PauseMode {
    Pause,
    Cancel
}
