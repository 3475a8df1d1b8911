package unnamed

import io.reactivex.Completable
import io.reactivex.Single

/**
 * Sync, read, search and update operations over Prayer records.
 */
interface PrayersStore {
    /**
     * Reads emit once; writes only signal completion.
     */
    fun syncPrayers() : Completable
    fun fetchPrayers() : Single<List<Prayer>>
    fun getPrayersByName(name : String) : Single<List<Prayer>>
    fun updatePrayer(prayer : Prayer) : Completable
}
