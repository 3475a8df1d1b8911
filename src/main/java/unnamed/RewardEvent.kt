/*
 * Outcomes of a reward screen. LevelUp carries the new level, coins and rules, and DayFeedback
 * carries the day position and a last-day flag. All other cases carry no data.
 */
package unnamed

import com.drasavel.challenges.rules.ChallengesRules

sealed class RewardEvent {
    data class LevelUp(val newLevel: Int, val coins: Int, val challengesRules: ChallengesRules) : RewardEvent()
    object Dismissed: RewardEvent()
    object Pending: RewardEvent()
    object Skipped: RewardEvent()
    object Closed: RewardEvent()
    object Empty : RewardEvent()
    object Hidden: RewardEvent()
    data class DayFeedback(val dayPosition: Int, val isLastDay: Boolean) : RewardEvent()
}
