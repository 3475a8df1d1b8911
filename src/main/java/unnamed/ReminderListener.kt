package unnamed

interface ReminderListener {
    /**
     * Passes the reminder time both as text and as an hour value.
     */
    fun onReminderSet(reminderTime: String, reminderHour: Int)
}
