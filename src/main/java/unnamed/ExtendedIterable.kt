/*
 * Declares an iterator operator, so implementers can be looped over with for.
 */
package unnamed

interface ExtendedIterable<T> {
    operator fun iterator(): Iterator<T>
}
