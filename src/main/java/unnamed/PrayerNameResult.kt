package unnamed

/**
 * The prayer found by name, or none.
 */
sealed class PrayerNameResult {
    data class Success(val prayer: Prayer) : PrayerNameResult()
    /**
     * A single instance, used when no prayer matches the name.
     */
    object Failure : PrayerNameResult()
}
