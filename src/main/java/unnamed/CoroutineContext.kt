/*
 * Defines an indexed set of elements looked up by Key, where each Element is itself a context
 * holding only itself; plus merges two contexts so the right-hand side's elements replace any with
 * the same key.
 */
package unnamed

interface CoroutineContext {
  operator fun <E : Element> get(key: Key<E>): E?

  fun <R> fold(initial: R, operation: (R, Element) -> R): R

  /**
   * Folds each right-hand element onto the left, dropping any same-key entry first, then re-adds
   * the ContinuationInterceptor as the outermost entry so it stays at the end of the chain.
   */
  operator fun plus(context: CoroutineContext): CoroutineContext = if (context === EmptyCoroutineContext) this else
    context.fold(this) { acc, element ->
      val removed = acc.minusKey(element.key)
      if (removed === EmptyCoroutineContext) element else {
        val interceptor = removed[ContinuationInterceptor]
        if (interceptor == null) CombinedContext(removed, element) else {
          val left = removed.minusKey(ContinuationInterceptor)
          if (left === EmptyCoroutineContext) CombinedContext(element, interceptor) else
            CombinedContext(CombinedContext(left, element), interceptor)
        }
      }
    }

  fun minusKey(key: Key<*>): CoroutineContext

  interface Key<E : Element>

  interface Element : CoroutineContext {
    val key: Key<*>

    @Suppress("UNCHECKED_CAST")
    override operator fun <E : Element> get(key: Key<E>): E? =
      if (this.key == key) this as E else null

    override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
      operation(initial, this)

    override fun minusKey(key: Key<*>): CoroutineContext =
      if (this.key == key) EmptyCoroutineContext else this
  }
}
