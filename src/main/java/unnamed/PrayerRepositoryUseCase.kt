/*
 * Serves the prayer reader from PrayersStore, turning a name search into Success or Failure and
 * running each store call on the given scheduler.
 */
package unnamed

import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single

class PrayerRepositoryUseCase(
    private val prayersStore: PrayersStore,
    private val scheduler: Scheduler
) : PrayerUseCase {

    /**
     * The first prayer the store finds for the name.
     */
    override fun getPrayerName(name: String): Single<PrayerNameResult> {
        return prayersStore.getPrayersByName(name)
            .map { prayers ->
                prayers.firstOrNull()?.let { PrayerNameResult.Success(it) } ?: PrayerNameResult.Failure
            }
            .subscribeOn(scheduler)
    }

    /**
     * This saves the whole prayer record through the store's updatePrayer, on the scheduler.
     */
    override fun updateFavorite(prayer: Prayer): Completable {
        return prayersStore.updatePrayer(prayer)
            .subscribeOn(scheduler)
    }
}
