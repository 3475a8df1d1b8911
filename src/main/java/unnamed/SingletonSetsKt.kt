/*
 * Gives a one-element set from Collections.singleton; add or remove throws
 * UnsupportedOperationException.
 */
package unnamed

import java.util.Collections

fun <T> singletonSet(element: T): Set<T> {
    return Collections.singleton(element)
}
