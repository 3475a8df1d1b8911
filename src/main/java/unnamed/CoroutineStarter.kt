/*
 * Starts coroutines so that a throwable raised during startup reaches a callback instead of the
 * caller. The two safe starters intercept a continuation and resume it with UnitValue, sending any
 * failure to the error callback or to completion. startCoroutine instead runs the suspend block
 * directly on the calling thread, with the completion's thread context installed.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

object CoroutineStarter {
    fun startCoroutineSafely(completion: ContextCallback<in UnitValue>, errorCallback: ContextCallback<*>) {
        try {
            val intercepted = interceptCoroutine(completion)
            intercepted.resumeWith(Result.success(UnitValue))
        } catch (e: Throwable) {
            errorCallback.deliver(Result.failure(e))
        }
    }

    fun  <R, T> startCoroutineSafelyWith(
        block: Function2<R, ContextCallback<T>, Any?>,
        receiver: R,
        completion: ContextCallback<T>,
        onCancellation: OneArgFunction<in Throwable, UnitValue>? = null
    ) {
        try {
            val intercepted = interceptCoroutine(createCoroutineUnintercepted(
                block,
                receiver,
                completion
            ))
            intercepted.resumeWith(Result.success(UnitValue), onCancellation)
        }
        catch (e: Throwable) {
            completion.deliver(Result.failure(e))
        }
    }

    // Runs the block in the caller's thread until its first suspension, then reports the result to completion
    @JvmStatic
    internal fun <R, T> startCoroutine(
        block: suspend R.() -> T,
        receiver: R,
        completion: Continuation<T>
    ) {
        val actualCompletion = ContinuationUtils.cast(completion)
        val value = try {
            val context = completion.context
            val oldValue = updateThreadContext(context, null)
            try {
                @Suppress("UNCHECKED_CAST")
                (block as (R, Continuation<T>) -> Any?).invoke(receiver, actualCompletion)
            } finally {
                // Restoring in finally keeps the block's thread context from leaking to the
                // caller, even when the block throws.
                restoreThreadContext(context, oldValue)
            }
        } catch (e: Throwable) {
            actualCompletion.resumeWith(Result.failure(e))
            // Returning here stops a failure from also being reported as a success below.
            return
        }
        // COROUTINE_SUSPENDED means the block will resume completion itself later; any other value
        // is the block's immediate result and is delivered now.
        if (value !== COROUTINE_SUSPENDED) {
            @Suppress("UNCHECKED_CAST")
            actualCompletion.resumeWith(Result.success(value as T))
        }
    }
}
