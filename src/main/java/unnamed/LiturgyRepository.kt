/*
 * Contract for saving daily items and observing them, either all or by date key.
 */
package unnamed

import io.reactivex.Completable

interface LiturgyRepository {
    fun save(dailyItem: DailyItem): Completable
    fun observeAll(): Completable
    fun observeByKey(dateKey: String): Observable<List<DailyItem>>
}
