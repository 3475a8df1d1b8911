/*
 * Either shows one Prayer or is hidden.
 */
package unnamed

sealed class PrayerState {
    data class Show(val prayer: Prayer) : PrayerState()
    object Hidden : PrayerState()
}
