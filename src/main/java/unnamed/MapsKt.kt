package unnamed

/**
 * Puts all the given [pairs] into this MutableMap.
 */
public fun <K, V> MutableMap<in K, in V>.putAllPairs(pairs: Iterable<ValuePair<out K, out V>>) {
    // A later pair overwrites an earlier one with the same key.
    for ((key, value) in pairs) put(key, value)
}

/**
 * Returns a Map containing all key-value pairs from the given collection of pairs.
 *
 * The returned map preserves the entry iteration order of the original collection.
 * If any of two pairs would have the same key the last one gets added to the map.
 */
public fun <K, V> Iterable<ValuePair<out K, out V>>.toMap(): Map<K, V> {
    // A collection knows its size, so the 0 and 1 cases short-circuit and the map is presized.
    if (this is Collection) {
        return when (size) {
            0 -> emptyMap()
            // Lists are indexed directly, so no iterator is created.
            1 -> MapsBase.singletonMapOf(if (this is List) this[0] else iterator().next())
            else -> toMap(LinkedHashMap<K, V>(MapsBase.mapCapacity(size)))
        }
    }
    // The size is unknown up front, so the map is built first and then shrunk if it holds 0 or 1
    // entries.
    return toMap(LinkedHashMap<K, V>()).optimizeReadOnlyMap()
}

/**
 * 0 or 1 entries get dedicated read-only maps. Larger maps are returned without copying.
 */
public fun <K, V> Map<K, V>.optimizeReadOnlyMap(): Map<K, V> {
    return when (size) {
        0 -> emptyMap()
        1 -> MapsBase.toSingletonMap(this)
        else -> this
    }
}

/**
 * Returns an empty read-only map.
 */
@Suppress("UNCHECKED_CAST")
public fun <K, V> emptyMap(): Map<K, V> = EmptyMap.INSTANCE as Map<K, V>

/**
 * Populates and returns the [destination] mutable map with key-value pairs
 * from the given collection of pairs.
 *
 * If any two pairs would have the same key the last one gets added to the map.
 */
public fun <K, V, M : MutableMap<in K, in V>> Iterable<ValuePair<out K, out V>>.toMap(destination: M): M {
    destination.putAllPairs(this)
    return destination
}

/**
 * Returns a new read-only map containing all key-value pairs from the original map.
 *
 * The returned map preserves the entry iteration order of the original collection.
 */
public fun <K, V> Map<out K, V>.toMap(): Map<K, V> = when (size) {
    0 -> emptyMap()
    1 -> MapsBase.toSingletonMap(this)
    else -> toMutableMap()
}

/**
 * The LinkedHashMap copy keeps the source iteration order.
 */
public fun <K, V> Map<out K, V>.toMutableMap(): MutableMap<K, V> = LinkedHashMap(this)
