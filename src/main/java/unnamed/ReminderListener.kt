package unnamed

interface ReminderListener {
    /**
     * Passes the novena's name and the index of the day the reminder is for.
     */
    fun onReminderSet(novenaName: String, day: Int)
}
