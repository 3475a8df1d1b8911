package unnamed

import io.reactivex.Completable
import io.reactivex.Single

interface ReminderRepository {
    /**
     * Single query returning all reminders as a Single.
     */
    fun getReminders(): Single<List<Activity>>

    /**
     * Records a finished activity of the given type, now; day 0 means no day.
     */
    fun saveActivity(type: String, description: String, day: Int): Completable
}
