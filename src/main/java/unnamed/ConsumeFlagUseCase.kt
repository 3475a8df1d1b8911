/*
 * Reports a one-shot flag: isActive returns true once (the preference defaults to true) and stores
 * false, so later calls return false.
 */
package unnamed

class ConsumeFlagUseCase(
    private val activitieRepository: ReminderRepository,
    private val appPref: AppPreferences,
    private val scheduler: Scheduler
) : Activatable {
    override fun isActive(): Boolean {
        val shouldConsume = appPref.getBoolean(PrefKeys.value.key, defaultValue = true)

        if (shouldConsume) {
            appPref.saveValue(PrefKeys.value.key, false)
        }
        return shouldConsume
    }

}
