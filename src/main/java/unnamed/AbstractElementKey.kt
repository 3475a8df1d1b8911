package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * A key that matches its own identity or the topmost base key, casting elements through safeCast.
 */
internal abstract class AbstractElementKey<B: CoroutineContext.Element, E: B>(
    baseKey: CoroutineContext.Key<B>,
    private val safeCast: (element: CoroutineContext.Element) -> E?
) : CoroutineContext.Key<E> {
    // a key built on another element key shares that key's topmost base key
    private val topmostKey: CoroutineContext.Key<*> =
        if (baseKey is AbstractElementKey<*, *>) baseKey.topmostKey else baseKey

    public fun matchesKey(key: CoroutineContext.Key<*>): Boolean = key === this || topmostKey === key
    public fun tryCast(element: CoroutineContext.Element): E? = safeCast(element)
}
