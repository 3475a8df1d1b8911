package unnamed

import io.reactivex.Completable
import io.reactivex.Single

/**
 * Sync, read, search and update operations over UserProgress records.
 */
interface PrayersStore {
    fun syncPrayers() : Completable
    fun fetchPrayers() : Single<List<UserProgress>>
    fun getPrayersByName(name : String) : Single<List<UserProgress>>
    fun updatePrayer(prayer : UserProgress) : Completable
}
