package unnamed

import io.reactivex.Completable
import io.reactivex.Single

/**
 * Progress persistence and observation for challenges.
 */
interface PlanService {


    /**
     * Stores the points and level of the challenge named planName.
     */
    fun saveProgress(planName: String, subPlan: Int, progress: Int): Completable
    fun observeSubPlans(): Single<ChallengeListState>
    fun observePlan(name: String): Single<ChallengeStatus>
    fun clearProgress(): Completable
}
