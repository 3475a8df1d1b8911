/*
 * Closed set of events a challenge screen can emit; being sealed, a when over it can be
 * exhaustive, and only FeedBack and LevelUp carry data.
 */
package unnamed

import com.drasavel.challenges.rules.ChallengesRules

sealed class ChallengeEvent {
    object Retry : ChallengeEvent()
    data class FeedBack(val dayPosition: Int, val isLastDay: Boolean) : ChallengeEvent()
    object Close : ChallengeEvent()
    object Dismiss : ChallengeEvent()
    object Refresh : ChallengeEvent()
    data class LevelUp(val newLevel: Int, val coins: Int, val challengesRules: ChallengesRules) :
        ChallengeEvent()
    object Done : ChallengeEvent()
    object Reset : ChallengeEvent()
}
