/*
 * A list row carrying challenge rules and level progress; its view type always comes from the
 * companion's fixed id.
 */
package unnamed

import com.drasavel.challenges.rules.ChallengesRules

data class ChallengeData (val challengesRules: ChallengesRules, val currentLevel: Int, val currentLevelPoint: Int, val nextLevelPoints: Int): ListItem {
    override val viewType: Int
        get() = viewTypeId

    companion object {
        val viewTypeId: Int = ChallengesLayouts.itemChallenge
    }
}
