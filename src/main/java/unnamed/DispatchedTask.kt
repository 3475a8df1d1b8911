package unnamed

import kotlin.coroutines.Continuation

internal fun <T> DispatchedTask<T>.dispatch(mode: Int) {
    val delegate = delegate
    val undispatched = mode == 4
    // dispatch directly using this instance's Runnable implementation
    val dispatcher = if (!undispatched && delegate is DispatchedContinuation<*> &&
        isReusableMode(mode) == isReusableMode(resumeMode)) delegate.dispatcher else null
    if (dispatcher != null) {
        val context = delegate.context // Fetch context
        // When the dispatcher declines, the task runs on this thread's unconfined event loop
        // instead.
        if (dispatcher.isDispatchNeeded(context)) {
            dispatcher.dispatch(context, this)
        } else {
            resumeUnconfined()
        }
    } else {
        // undispatched mode was requested, the delegate is not a DispatchedContinuation
        // or its cancellation mode differs
        resumeWithMode(delegate, undispatched)
    }
}

internal fun <T> DispatchedTask<T>.resumeWithMode(delegate: Continuation<T>, undispatched: Boolean) {
    // The result is always delivered to the delegate continuation.
    val state = takeState()
    val exception = getExceptionalResult(state)
    val result = if (exception != null) Result.failure(exception) else Result.success(getSuccessfulResult(state))
    // undispatched resume runs the inner continuation with the thread context updated
    if (undispatched) {
        // Undispatched resume requires the delegate to be a DispatchedContinuation, or this cast
        // throws.
        val continuation = delegate as DispatchedContinuation<T>
        val context = continuation.context
        val oldValue = updateThreadContext(context, continuation.countOrElement)
        try {
            continuation.continuation.resumeWith(result)
        } finally {
            // Restored in finally so the thread context is reset even when resumeWith throws.
            restoreThreadContext(context, oldValue)
        }
    } else delegate.resumeWith(result)
}

/**
 * Runs this task on the current thread's event loop, or hands it to that loop
 * if an unconfined loop is already active.
 */
internal fun <T> DispatchedTask<T>.resumeUnconfined() {
    val eventLoop = ThreadContextHolder.eventLoop
    if (eventLoop.isUnconfinedLoopActive) {
        // When unconfined loop is active it is this loop that is asked to dispatch the coroutine
        eventLoop.dispatchUnconfined(this)
    } else {
        // Was not active -- run event loop until all unconfined tasks are executed
        eventLoop.incrementUseCount(relaxed = true)
        try {
            resumeWithMode(delegate, undispatched = true)
            // Drains queued unconfined tasks; the empty body repeats until processUnconfinedEvent
            // returns false.
            while (eventLoop.processUnconfinedEvent())
                {}
        } catch (e: Throwable) {
            // Failures from the task or the drained queue are reported here, not rethrown.
            handleFatalException(e, null)
        } finally {
            // Decremented in finally to stay balanced with the increment above.
            eventLoop.decrementUseCount(relaxed = true)
        }
    }
}

/**
 * Modes 1 and 2 are reusable; direct dispatch needs both modes to agree.
 */
internal fun isReusableMode(mode: Int): Boolean = mode == 1 || mode == 2
