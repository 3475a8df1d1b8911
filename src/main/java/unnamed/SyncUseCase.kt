package unnamed

import io.reactivex.Completable
import java.util.Date

/**
 * The liturgy of a day (key yyyy-MM-dd): from Room if stored, else from the store, then saved.
 */
interface SyncUseCase {
    fun observeAll(): Completable
    /**
     * date is the yyyy-MM-dd key the liturgy is stored under.
     */
    fun getLiturgy(date: String): Observable<LiturgyResult>
    fun getLiturgyForDate(date: String, dateTime: Date): Observable<LiturgyResult>
}
