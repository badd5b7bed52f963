/*
 * Only stores the two functions and the value; nothing here calls initializer or onRelease.
 */
package ext

/**
 * A value created when its owner is created and released when the owner is destroyed.
 */
class ClearableValue<T>(
    val initializer: (() -> T)? = null,
    val onRelease: ((T?) -> Unit)? = null,
) {
    var value: T? = null
}
