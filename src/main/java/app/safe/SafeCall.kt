/*
 * Inline guards that swallow any Exception. An Error still propagates, and the block may return
 * from the enclosing function.
 */
package app.safe

/**
 * Runs [block]; null when it throws.
 */
inline fun <T> safeCall(block: () -> T): T? = try {
    block()
} catch (e: Exception) {
    null
}

/**
 * Runs [block] and drops any exception it throws.
 */
inline fun safeCheckRun(block: () -> Unit) {
    try {
        block()
    } catch (e: Exception) {
        // ignored
    }
}
