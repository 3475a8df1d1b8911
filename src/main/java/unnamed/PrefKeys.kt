package unnamed

/**
 * Keys of the values kept in AppPreferences; each key is its own name.
 */
object PrefKeys {

    class Key(val key: String)

    // Consumed once by ConsumeFlagUseCase.
    val value = Key("value")

    const val subscription = "subscription"
    const val offlineMode = "offlineMode"
    const val novenaScheduledKey = "novenaScheduledKey"
    const val liturgyReminderKey = "liturgyReminderKey"

    // Reading settings: ThemeViewModel writes what ReadDetailView reads.
    const val PREF_THEME_KEY = "readLightness"
    const val PREF_FONT_KEY = "readTextSize"
    const val readLightness = PREF_THEME_KEY
    const val readTextSize = PREF_FONT_KEY
    const val USE_NIGHT_MODE_KEY = "USE_NIGHT_MODE_KEY"

    // Challenge progress
    const val sanctus = "sanctus"
    const val versicles = "versicles"
    const val liturgy = "liturgy"
    const val reflexions = "reflexions"
    const val countKey = "countKey"
    const val totalKey = "totalKey"
    const val streakCheckKey = "streakCheckKey"
    const val lastStreakDateKey = "lastStreakDateKey"

    // Readings of the day saved by SyncService
    const val firstRead = "firstRead"
    const val secondRead = "secondRead"
    const val thirdRead = "thirdRead"
    const val lastRead = "lastRead"
    const val readCount = "readCount"

    fun defaultKey() = "defaultKey"
    // The Alerts toggle of the profile menu is the switch push notifications read.
    fun alertsKey() = notificationsKey()
    // The liturgy reminder switch of the settings menu.
    fun liturgyKey() = liturgyReminderKey
    fun monthlySubscriptionKey() = "monthlySubscriptionKey"
    fun planAlarmKey() = "planAlarmKey"
    fun alarmSetKey() = "alarmSetKey"
    fun notificationsKey() = "notificationsKey"
    fun soundKey() = "soundKey"
    fun statusKey() = "statusKey"
}
