/*
 * Implementers pass ResultState values to the callback given to observe.
 */
package unnamed

interface Subscribable {
    fun observe(result: (ResultState) -> Unit)
}
