/*
 * Base for a coroutine that is its own Job and the Continuation its body resumes: startCoroutine
 * links it to the parent job in parentContext, then runs the block with this object as completion.
 * When the body ends, resumeWith turns the Result into a job state and completes the job once,
 * then calls afterResume unless children still have to finish. The final state arrives in
 * onCompletionInternal, which sends an exceptional state to onCancelled and any other state to
 * onCompleted.
 */
package unnamed

abstract class AbstractCoroutine<in T>(
    @JvmField val parentContext: CoroutineContext,
    active: Boolean
) : JobSupport(active), Continuation<T>, CoroutineScope {

    // the parent context plus this coroutine as its job
    @Suppress("LeakingThis")
    final override val context: CoroutineContext = parentContext + this

    override val coroutineContext: CoroutineContext get() = context

    override val isActive: Boolean get() = super.isActive

    override fun nameString(): String {
        val coroutineName = context.coroutineName ?: return super.nameString()
        return "\"$coroutineName\":${super.nameString()}"
    }

    final override fun onCompletionInternal(state: Any?) {
        if (state is CompletedExceptionally) {
            onCancelled(state.cause, state.handled)
        } else {
            @Suppress("UNCHECKED_CAST")
            onCompleted(state as T)
        }
    }

    final override fun resumeWith(result: Result<T>) {
        val state = makeCompletingOnce(result.toState())
        // still waiting for children; they finish the completion later
        if (state === COMPLETING_WAITING_CHILDREN) return
        afterResume(state)
    }

    fun <R> startCoroutine(start: CoroutineStart, receiver: R, block: suspend R.() -> T) {
        // The parent link is set up before the block starts.
        initParentJob()
        start(block, receiver, this)
    }

    final override fun handleOnCompletionException(exception: Throwable) {
        handleCoroutineException(context, exception)
    }

    final override fun onStartInternal() {
        onStart()
    }

    open fun afterResume(state: Any?) {
        afterCompletion(state)
    }

    fun initParentJob() {
        initParentJobInternal(parentContext[Job])
    }

    open fun onCancelled(cause: Throwable, handled: Boolean) {}

    open fun onCompleted(value: T) {}

    open fun onStart() {}

    override fun cancellationExceptionMessage(): String = "$classSimpleName was cancelled"
}
