package unnamed

import io.reactivex.Completable

/**
 * LiturgyRepository over the Room table of Liturgy.db.
 */
class DaoImpl(private val databaseSource: DatabaseSource) : LiturgyRepository {

    /**
     * A day already stored for its date is replaced, through the REPLACE strategy.
     */
    override fun save(dailyItem: DailyItem): Completable =
        databaseSource.insert(LiturgyToModelMapper.mapLiturgy(dailyItem))

    // Clears the stored days, so the next read fetches them again.
    override fun observeAll(): Completable = databaseSource.deleteAll()

    /**
     * Emits one list and completes. An unknown date gives an empty list.
     */
    override fun observeByKey(dateKey: String): Observable<List<DailyItem>> =
        databaseSource.getByDate(dateKey).map(LiturgyMapper::mapLiturgies).toObservable()
}
