/*
 * Builds hash and linked sets from varargs, and shrinks tiny sets to lighter instances.
 */
package unnamed

fun <T> emptySet(): Set<T> = x00.e

fun <T> hashSetOf(vararg elements: T): HashSet<T> =
        p7.h(elements, HashSet<T>(tx0.a(elements.size)))

fun <T> linkedSetOf(vararg elements: T): Set<T> =
        p7.h(elements, LinkedHashSet<T>(tx0.a(elements.size)))

// Replaces empty and single-element sets with lighter instances
fun <T> Set<T>.toCompactSet(): Set<T> = when (size) {
    0 -> emptySet()
    // Only the first element is read, since size is exactly one here.
    1 -> singletonSet(iterator().next())
    else -> this
}
