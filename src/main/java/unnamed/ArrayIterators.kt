/*
 * Exposes a static helper, callable from Java as a static method, that wraps an array in an
 * ArrayIterator.
 */
package unnamed

object ArrayIterators {
    @JvmStatic
    fun <T> iteratorOf(array: Array<T>): Iterator<T> {
        return ArrayIterator(array)
    }
}
