/*
 * Models the prayer list screen as either idle or showing a list of ChallengeData items.
 */
package unnamed

sealed class PrayerListState {
    object IdleState : PrayerListState()
    data class Show(val list: List<ChallengeData>) :
        PrayerListState()
}
