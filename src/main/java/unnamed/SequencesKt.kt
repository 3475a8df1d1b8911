package unnamed

/**
 * Creates an [Iterable] instance that wraps the original sequence returning its elements when being iterated.
 */
public fun <T> ExtendedIterable<out T>.asIterable(): Iterable<T> {
    // Each iteration calls iterator() again, so the sequence is walked again and nothing is
    // cached.
    return Iterable { this.iterator() }
}

/**
 * Returns a [List] containing all elements of the original sequence.
 *
 * The operation is _terminal_.
 */
public fun <T> ExtendedIterable<out T>.toList(): List<T> {
    // Collected into an ArrayList, then passed to optimizeReadOnlyList.
    return ListUtils.optimizeReadOnlyList(toMutableList())
}

public fun <T> ExtendedIterable<out T>.toMutableList(): MutableList<T> {
    return toCollection(ArrayList<T>())
}

/**
 * Appends all elements of this sequence to the given [destination] collection.
 *
 * The operation is _terminal_.
 */
public fun <T, C : MutableCollection<in T>> ExtendedIterable<out T>.toCollection(destination: C): C {
    // Consumes the sequence once. The destination keeps any elements it already had.
    for (item in iterator()) {
        destination.add(item)
    }
    return destination
}
