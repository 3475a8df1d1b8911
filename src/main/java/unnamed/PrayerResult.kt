/*
 * Either a prayer to show or a hidden state that carries no prayer.
 */
package unnamed

sealed class PrayerResult {
    data class Show(val prayer: Prayer) : PrayerResult()
    object Hidden : PrayerResult()
}
