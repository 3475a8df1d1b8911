package unnamed

import io.reactivex.Completable
import io.reactivex.Single

/**
 * What the prayer reader asks of the prayers.
 */
interface PrayerUseCase {
    fun getPrayerName(name: String): Single<PrayerNameResult>
    /**
     * Completes once the store has updated the given prayer.
     */
    fun updateFavorite(prayer: Prayer): Completable
}
