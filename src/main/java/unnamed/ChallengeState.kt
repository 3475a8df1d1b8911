/*
 * A sealed state whose single case carries a new level, coins and challenge rules.
 */
package unnamed

import com.drasavel.challenges.rules.ChallengesRules

sealed class ChallengeState {
  data class Open(val newLevel: Int, val coins: Int, val challengesRules: ChallengesRules) : ChallengeState()
}
