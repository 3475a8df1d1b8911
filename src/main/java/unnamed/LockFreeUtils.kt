/*
 * Defines two sentinel markers and unwraps removed items to their ItemRecord node.
 */
package unnamed

internal val listEmpty: Any = SentinelMarker("LIST_EMPTY")
internal val conditionFalse: Any = SentinelMarker("CONDITION_FALSE")

internal fun Any.asNode(): ItemRecord = (this as? RemovedItem)?.value ?: (this as ItemRecord)
