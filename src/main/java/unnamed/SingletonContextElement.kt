/*
 * A coroutine context element, keyed by its companion, that carries one mutable active flag.
 */
package unnamed

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class SingletonContextElement : AbstractCoroutineContextElement(Key) {
    companion object Key: CoroutineContext.Key<SingletonContextElement>
    @JvmField
    var active = false
}
