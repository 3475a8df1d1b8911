/*
 * Game events: either a level-up carrying the new level, coins and challenge rules, or idle.
 */
package unnamed

import com.drasavel.challenges.rules.ChallengesRules

sealed class GameEvent {
    data class LevelUp(
        val newLevel: Int,
        val coins: Int,
        val challengesRules: ChallengesRules
    ): GameEvent()
    object Idle: GameEvent()
}
