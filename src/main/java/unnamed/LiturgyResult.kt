package unnamed

/**
 * One day's liturgy as SyncService resolves it: the day, or the error that stopped it.
 */
sealed class LiturgyResult {
    /**
     * A when over Success and Error covers every result.
     */
    class Success(val liturgy: DailyItem) : LiturgyResult()
    class Error(val throwable: Throwable) : LiturgyResult()
}
