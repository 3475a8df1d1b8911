/*
 * Implements ReminderRepository over a PlansRepository: reminders come straight from loadPlans,
 * and saveActivity wraps its arguments in an ActivityEntry.
 */
package unnamed

import io.reactivex.Completable
import io.reactivex.Single
import java.util.Date

class ActivitiesRepository(private val activitieDataSource: PlansRepository, private val appPref: AppPreferences,
                                               private val rxBus: RxBus
                                               ):
        ReminderRepository {
    override fun getReminders(): Single<List<Activity>> {
        return activitieDataSource.loadPlans()
    }

    /**
     * The entry always gets a fixed 1 as its first argument and the current Date().
     */
    override fun saveActivity(type: String, description: String, day: Int): Completable =
        activitieDataSource.saveActivity(ActivityEntry(1, description, type, Date(), day))


}
