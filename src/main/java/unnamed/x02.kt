/*
 * Base for restricted-suspension coroutine bodies. Construction rejects a completion whose context
 * is not EmptyCoroutineContext, and its own context is always empty.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

abstract class x02(
    completion: Continuation<Any?>?
) : eb(completion) {
    init {
        // A null completion passes the check.
        require(completion == null || completion.context === EmptyCoroutineContext) {
            "Coroutines with restricted suspension must have EmptyCoroutineContext"
        }
    }

    override val context: CoroutineContext
        get() = EmptyCoroutineContext
}
