/*
 * Carries the new level, the coin amount and the rules of a challenge that has levelled up.
 */
package unnamed

import com.drasavel.challenges.rules.ChallengesRules

data class ChallengeLevelUpEvent(
    val newLevel: Int,
    val coins: Int,
    val challengesRules: ChallengesRules
)
