/*
 * Builds the context a new coroutine runs in, and restores thread-local state when a coroutine
 * resumes. newCoroutineContext merges the scope's context with the caller's context through
 * mergeContexts, then adds the default dispatcher if the result has no ContinuationInterceptor.
 * mergeContexts uses plain + unless either side holds a CopyableThreadContextElement. Otherwise
 * each copyable element of the old context is either copied or merged with the element of the same
 * key from the new context. updateThreadContext walks a suspended stack's caller frames to find
 * the frame that restores thread state.
 */
package coroutine.context

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

@PublishedApi
internal fun CoroutineScope.newCoroutineContext(context: CoroutineContext): CoroutineContext {
    // Passing true means a copyable scope element that the caller did not override is copied for
    // the child rather than shared.
    val combined = mergeContexts(coroutineContext, context, true)
    val debug = combined
    return if (debug !== CoroutineDispatchers.getDefaultDispatcher() &&
        debug[ContinuationInterceptor] == null
    )
        // For example, a scope holding only a Job, given an empty argument, yields that Job plus
        // the default dispatcher. A merged context that already names an interceptor is returned
        // unchanged.
        debug + CoroutineDispatchers.getDefaultDispatcher() else debug
}

internal fun mergeContexts(
    oldContext: CoroutineContext,
    newContext: CoroutineContext,
    interceptor: Boolean
): CoroutineContext {
    val oldContextContainsCopyableElement = containsCopyableElement(oldContext)
    val newContextContainsCopyableElement = containsCopyableElement(newContext)
    if (!oldContextContainsCopyableElement && !newContextContainsCopyableElement) {
        return oldContext.plus(newContext)
    }
    // Holds the parts of newContext that were not merged into a copyable element of oldContext
    var result = newContext
    // Folding from EmptyCoroutineContext rebuilds the old context one element at a time. When a
    // copyable element has a same-key match in result, the two are joined with mergeForChild, and
    // the key is removed from result so it is not added a second time.
    return oldContext.fold<CoroutineContext>(EmptyCoroutineContext) { acc, element ->
        if (element !is CopyableThreadContextElement<*>) return@fold acc + element
        val newElement = result[element.key]
        if (newElement == null) {
            val elementToAdd = if (interceptor) element.copyForChild() else element
            acc + elementToAdd
        } else {
            result = result.minusKey(element.key)
            acc + element.mergeForChild(newElement)
        }
    }.let {
        if (newContextContainsCopyableElement) result =
            result.fold<CoroutineContext>(EmptyCoroutineContext) { expl, element ->
                if (element !is CopyableThreadContextElement<*>) expl + element else expl + element.copyForChild()
            }
        it + result
    }
}

internal fun CoroutineContext.plusCopyables(context: CoroutineContext): CoroutineContext {
    // Passing false keeps the unmatched copyable elements of this context as they are instead of
    // copying them.
    return if (containsCopyableElement(context)) mergeContexts(
        this,
        context,
        false
    ) else this + context
}

private fun containsCopyableElement(context: CoroutineContext): Boolean {
    val result: Boolean = context.fold(false) { hasCopyable, element ->
        hasCopyable || element is CopyableThreadContextElement<*>
    }
    return result
}

private fun CoroutineContext.getContextName(): String? =
    null

internal fun Continuation<*>.updateThreadContext(context: CoroutineContext, oldState: Any?): ThreadLocalContextFrame<*>? {
    if (this !is CoroutineStackFrame) return null
    if (context[ThreadLocalKey] == null) return null
    val threadLocal: ThreadLocalContextFrame<*>? = findStackTraceFrame(this)
    threadLocal?.restoreThreadContext(context, oldState)
    return threadLocal
}

// Walks up the caller frames until a ThreadLocalContextFrame is found; stops at a BoundaryFrame
private fun findStackTraceFrame(frame: CoroutineStackFrame): ThreadLocalContextFrame<*>? {
    var current: CoroutineStackFrame = frame
    do {
        if (current is BoundaryFrame<*>) return null
        current = current.callerFrame ?: return null
    } while (current !is ThreadLocalContextFrame<*>)
    return current as ThreadLocalContextFrame<*>
}
