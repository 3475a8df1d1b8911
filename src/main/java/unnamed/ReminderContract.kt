package unnamed

/**
 * What the plan reminder receivers call: the Listener bound in AppModule2.
 */
typealias ReminderContract = Listener
