package unnamed

import io.reactivex.Single

interface ReminderRepository {
    /**
     * Single query returning all reminders as a Single.
     */
    fun getReminders(): Single<List<Activity2>>
}
