/*
 * Starts a coroutine from a suspending lambda with a receiver without passing it through an
 * interceptor, and intercepted() gives the dispatched form of a continuation. A compiled lambda
 * builds its own continuation. Any other function object is wrapped in a small state machine that
 * runs the block once and then relays its final result.
 */
@file:JvmName("CoroutineBase")

package unnamed

fun <R, T> (suspend R.() -> T).createCoroutineUnintercepted(
    receiver: R,
    completion: TypedContinuation<T>
): TypedContinuation<Unit> {
    val probeCompletion = ContinuationUtils.cast(completion)
    // A BaseContinuationImpl lambda can create its own state machine for the given receiver and
    // completion.
    return if (this is BaseContinuationImpl)
        create(receiver, probeCompletion)
    else {
        val context = probeCompletion.context
        // Without a context there is nothing to intercept, so the lighter continuation is enough
        if (context === EmptyCoroutineContext)
            object : RestrictedContinuationImpl(probeCompletion) {
                private var label = 0

                // The first resume moves label from 0 to 1 and invokes the block. A resume after
                // the block suspended moves label to 2 and returns its result, and any later
                // resume raises an error. getOrThrow rethrows a failure passed in before the block
                // runs.
                override fun invokeSuspend(result: Result<Any?>): Any? =
                    when (label) {
                        0 -> {
                            label = 1
                            result.getOrThrow()
                            (this@createCoroutineUnintercepted as Function2<R, TypedContinuation<T>, Any?>).invoke(receiver, this)
                        }
                        1 -> {
                            label = 2
                            result.getOrThrow()
                        }
                        else -> error("This coroutine had already completed")
                    }
            }
        else
            object : ContinuationImpl(probeCompletion, context) {
                private var label = 0

                override fun invokeSuspend(result: Result<Any?>): Any? =
                    when (label) {
                        0 -> {
                            label = 1
                            result.getOrThrow()
                            (this@createCoroutineUnintercepted as Function2<R, TypedContinuation<T>, Any?>).invoke(receiver, this)
                        }
                        1 -> {
                            label = 2
                            result.getOrThrow()
                        }
                        else -> error("This coroutine had already completed")
                    }
            }
    }
}

// A ContinuationImpl hands out its intercepted form; any other continuation is returned as is.
fun <T> TypedContinuation<T>.intercepted(): TypedContinuation<T> =
    ((this as? ContinuationImpl)?.intercepted() ?: this) as TypedContinuation<T>
