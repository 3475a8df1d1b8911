/*
 * Contract of the local prayer store: read all prayers or by name, replace or update the list, or
 * update one prayer.
 */
package unnamed

import io.reactivex.Completable
import io.reactivex.Single

interface PrayerDataSource {

    fun getPrayers(): Single<List<Prayer>>

    fun getPrayersByName(name: String): Single<List<Prayer>>

    fun replacePrayers(prayers: List<Prayer>): Completable

    fun updatePrayers(prayers: List<Prayer>): Completable

    fun updatePrayer(prayer: Prayer): Completable
}
