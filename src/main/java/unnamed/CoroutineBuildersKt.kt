/*
 * Launches a coroutine in the scope's combined context and returns it as a Job; a lazy start mode
 * builds a LazyStandaloneCoroutine, and any other mode builds a StandaloneCoroutine.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

public fun CoroutineScope.launch(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
): Job {
    val newContext = newCoroutineContext(context)
    val coroutine = if (start.isLazy) LazyStandaloneCoroutine(newContext, block) else StandaloneCoroutine(newContext, true)
    coroutine.start(start, coroutine, block)
    return coroutine
}
