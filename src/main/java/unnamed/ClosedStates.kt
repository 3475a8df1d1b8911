/*
 * Holds two named SentinelMarker instances, each shared as a fixed marker value.
 */
package unnamed

object ClosedStates {
    val REMOVED_TASK = SentinelMarker("REMOVED_TASK")
    val CLOSED_EMPTY = SentinelMarker("CLOSED_EMPTY")
}
