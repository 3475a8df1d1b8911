package unnamed

/**
 * A `CoroutineScope` that is backed by the provided [context].
 */
class ContextScope(context: CoroutineContext) : CoroutineScope {
    /**
     * Stores the given context as is; no Job or dispatcher is added.
     */
    override val coroutineContext: CoroutineContext = context
    override fun toString(): String = "CoroutineScope(coroutineContext=$coroutineContext)"
}
