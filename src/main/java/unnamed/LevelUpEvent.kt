/*
 * Closed set of level-up states: five stateless objects, plus LevelUp, which carries the new
 * level, the coins and the challenge rules.
 */
package unnamed

import com.drasavel.challenges.rules.ChallengesRules

sealed class LevelUpEvent {
    object Idle : LevelUpEvent()
    object Dismissed : LevelUpEvent()
    object Cancelled : LevelUpEvent()
    object Completed : LevelUpEvent()
    object Failed : LevelUpEvent()
    data class LevelUp(val newLevel: Int, val coins: Int, val challengesRules: ChallengesRules) : LevelUpEvent()
}
