/*
 * Converts stored challenge records into UI data. Each record's level and points are paired with
 * the challenge rules found by its id, plus a points value read from those rules' levelsPoints.
 */
package unnamed

import com.drasavel.challenges.rules.ChallengesRules

object ChallengeMapper {
    /**
     * The result is levelsPoints at index currentLevel, so for level 2 nextLevelPoints is
     * levelsPoints[2].
     */
    fun getLevelPoints(challengesRules: ChallengesRules, currentLevel: Int): Int {
        return if (currentLevel + 1 <= challengesRules.levelsPoints.size - 1) {
            challengesRules.levelsPoints[currentLevel]
        } else {
            challengesRules.levelsPoints[currentLevel]
        }
    }

    fun toUiModel(challengeModelDatabase: ChallengeModel): ChallengeData {
        return ChallengeData(
                challengesRules = ChallengesRules.findById(challengeModelDatabase.id),
                currentLevel = challengeModelDatabase.level,
                currentLevelPoint = challengeModelDatabase.points,
                nextLevelPoints = getLevelPoints(ChallengesRules.findById(challengeModelDatabase.id), challengeModelDatabase.level)
        )
    }

    /**
     * Maps each record in order through toUiModel; an empty list gives an empty list.
     */
    fun toUiModels(list: List<ChallengeModel>): List<ChallengeData> {
        return list.map { toUiModel(it) }
    }
}
