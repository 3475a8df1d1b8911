package unnamed

/**
 * What the plan reminder receivers call: the Listener bound in PlanModule.
 */
typealias ReminderContract = Listener
