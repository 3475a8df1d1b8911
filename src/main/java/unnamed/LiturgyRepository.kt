package unnamed

interface LiturgyRepository {
    /**
     * Persisting one daily item completes without a value.
     */
    fun save(dailyItem: DailyItem): Completable
    fun observeAll(): Completable
    fun observeByKey(dateKey: String): Observable2<List<DailyItem>>
}
