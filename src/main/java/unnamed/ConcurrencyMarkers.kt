package unnamed

// Sentinel values used as markers
object ConcurrencyMarkers {
    /**
     * Compared by identity, so each marker is distinct from any ordinary value.
     */
    val noDecision: Any = SentinelMarker("NO_DECISION")

    val retryAtomic: Any = SentinelMarker("RETRY_ATOMIC")
}
