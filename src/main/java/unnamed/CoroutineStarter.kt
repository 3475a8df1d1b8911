package unnamed

object CoroutineStarter {
    /**
     * Anything thrown while intercepting or resuming goes to errorCallback as a failure instead of
     * reaching the caller.
     */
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
        // A failure while creating or starting the coroutine completes completion with it.
        // onCancellation is only handed to resumeWith.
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
}
