/*
 * Forwards activity reads and writes to the reminder repository, subscribing each Rx stream on the
 * injected scheduler.
 */
package unnamed

import io.reactivex.Completable
import io.reactivex.Single

class ActivitiesInteractor(val activitieRepository: ReminderRepository, val scheduler: Scheduler) : ActivitiesUseCase {

    override fun getActivities(): Single<List<Activity>> =
        activitieRepository.getReminders()
            .subscribeOn(scheduler)

    override fun saveActivity(type: ActivityType, description: String, day: Int): Completable =
        activitieRepository.saveActivity(type.value, description, day)
            .subscribeOn(scheduler)

}
