package unnamed

/**
 * Whether checking the liturgy should first offer the daily reminder.
 */
interface DataRepository {
    fun provide(): Boolean
}

/**
 * True while no daily liturgy reminder is set.
 */
class RepositoryImpl(private val appPreferences: AppPreferences) : DataRepository {
    /**
     * An unset key reads as false, so provide then returns true.
     */
    override fun provide(): Boolean = !appPreferences.getBoolean(PrefKeys.liturgyReminderKey, false)
}
