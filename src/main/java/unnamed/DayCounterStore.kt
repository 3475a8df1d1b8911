package unnamed

/**
 * Daily gates, the consecutive-days streak and the coin total, kept in preferences.
 */
interface DayCounterStore {
    fun addCount(count: Int)

    /**
     * NewDay on the first mark of the key today, AlreadyCounted afterwards.
     */
    fun markDay(keyId: String): DayStatus

    fun checkStreak(): StreakState

    fun addTotal(amount: Long)

    fun getTotal(): Long

    fun getTimestamp(): Long
}
