package unnamed

/**
 * Context element that wraps the continuations of coroutines running in its context.
 */
interface ContinuationInterceptor : CoroutineContext.Element {

    /**
     * Key under which the interceptor is stored in a context.
     */
    companion object Key : CoroutineContext.Key<ContinuationInterceptor>

    override operator fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        @Suppress("UNCHECKED_CAST")
        if (key is AbstractElementKey<*, *>) {
            return if (key.matchesKey(this.key)) key.castElement(this) as? E else null
        }
        return if (Key === key) this as E else null
    }

    public override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        return when (key) {
            is AbstractElementKey<*, *> -> if (key.matchesKey(this.key) && key.castElement(this) != null) EmptyCoroutineContext else this
            else -> if (Key === key) EmptyCoroutineContext else this
        }
    }

    /**
     * Returns a wrapper of the `continuation` that intercepts all resumes.
     */
    fun <T> interceptContinuation(continuation: ContextCallback<in T>): ContextCallback<T>

    fun releaseInterceptedContinuation(continuation: ContextCallback<*>)
}
