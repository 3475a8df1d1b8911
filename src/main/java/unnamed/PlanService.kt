package unnamed

import io.reactivex.Completable
import io.reactivex.Single

/**
 * Progress persistence and observation for challenges.
 */
interface PlanService {


    /**
     * Stores the points and level of the challenge with this id.
     */
    fun saveProgress(challengeId: String, points: Int, level: Int): Completable
    fun observeSubPlans(): Single<ChallengeListState>
    fun observePlan(challengeId: String): Single<ChallengeStatus>
    fun clearProgress(): Completable
}
