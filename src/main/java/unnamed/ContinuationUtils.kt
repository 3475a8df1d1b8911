/*
 * Unchecked cast from Continuation<in T> to Continuation<T>; generic erasure means nothing is
 * verified at runtime.
 */
package unnamed

import kotlin.coroutines.Continuation

internal object ContinuationUtils {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> cast(completion: Continuation<in T>): Continuation<T> = completion as Continuation<T>

    @JvmStatic
    fun checkFrame(frame: Continuation<*>) {
        // Intentionally does nothing.
    }
}
