package unnamed

interface ReminderRepository {
    /**
     * Single query returning all reminders wrapped in p92.
     */
    fun getReminders(): p92<List<Activity2>>
}
