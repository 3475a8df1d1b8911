/*
 * Routes an uncaught coroutine exception to the CoroutineExceptionHandler in its context. It falls
 * back to handleCoroutineExceptionImpl when the context has no handler or when the handler itself
 * throws.
 */
package unnamed

import kotlinx.coroutines.CoroutineExceptionHandler

object CoroutineExceptions {
    @JvmStatic
    fun handleUncaught(context: CoroutineContext, exception: Throwable): Unit {
        // Invoke an exception handler from the context if present
        try {
            context[CoroutineExceptionHandler]?.let {
                it.handleException(context, exception)
                // This return skips the fallback once a handler has handled the exception.
                return
            }
        } catch (throwable: Throwable) {
            // An exception from the handler is merged with the original so that neither is lost.
            handleCoroutineExceptionImpl(context,
                combineExceptions(exception, throwable))
            return
        }
        // No handler in the context: fall back to the default handling
        handleCoroutineExceptionImpl(context, exception)
    }

    @JvmStatic
    fun combineExceptions(originalException: Throwable, thrownException: Throwable): Throwable {
        // If the handler rethrew the same exception, it is passed on unwrapped.
        if (originalException === thrownException) return originalException
        // The handler's exception becomes the cause, and the original is attached as suppressed.
        val runtimeException = RuntimeException("Exception while trying to handle coroutine exception",
            thrownException)
        ThrowableUtils.addSuppressed(runtimeException, originalException)
        return runtimeException
    }
}
