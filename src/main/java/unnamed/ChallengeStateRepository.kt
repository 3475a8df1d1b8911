/*
 * Adapts a ListingRepository to the PlanService contract. Lists and per-id results from the data
 * source are mapped into ChallengeListState and ChallengeStatus values. Upstream failures are
 * turned into state values through onErrorReturn, so they are never passed to subscribers as
 * errors. Saving and clearing forward straight to the data source's Completables.
 */
package unnamed

import io.reactivex.Completable

class ChallengeStateRepository(private val challengeDataSource: ListingRepository): PlanService {
    companion object {
        /**
         * An empty list gives Empty; a list whose first item has points 40 and level 2 gives
         * CurrentStatus(40, 2).
         */
        private fun toStatus(list: List<ChallengeModel>): ChallengeStatus = if (list.isEmpty()) {
            ChallengeStatus.Empty
        }
        else {
            // The list is non-empty here, and only the first element
            // supplies points and level.
            list.first().run {
                ChallengeStatus.CurrentStatus(points, level)
            }
        }

        private fun toChallengeListState(challenges: List<ChallengeModel>): ChallengeListState {
            // An empty list is reported as the loading state rather than as empty content, so no
            // ContentState appears until at least one challenge arrives.
            return if (challenges.isEmpty()) {
                ChallengeListState.LoadingState.instance
            } else {
                val uiModels = ChallengeMapper.toUiModels(challenges)
                ChallengeListState.ContentState(uiModels)
            }
        }

        private fun errorToStatus(throwable: Throwable): ChallengeStatus {
            return ChallengeStatus.Unknown(
                throwable
            )
        }

        private fun errorToChallengeListState(throwable: Throwable): ChallengeListState {
            return ChallengeListState.ErrorState(throwable)
        }
    }

    /**
     * Each emitted list becomes one state value; a failure becomes an ErrorState that carries the
     * throwable.
     */
    override fun observeSubPlans(): Observable2<ChallengeListState> {
        return challengeDataSource.observeItems()
            .map { challengeList: List<ChallengeModel> ->
                toChallengeListState(challengeList)
            }
            .onErrorReturn { throwable: Throwable ->
                errorToChallengeListState(throwable)
            }
    }

    /**
     * Failures become ChallengeStatus.Unknown, which holds the throwable.
     */
    override fun observePlan(challengeId: String): Observable2<ChallengeStatus> {
        return challengeDataSource.observeByName(challengeId)
            .map(ChallengeStateRepository.Companion::toStatus)
            .onErrorReturn(ChallengeStateRepository.Companion::errorToStatus)
    }

    override fun saveProgress(
        challengeId: String,
        points: Int,
        level: Int
    ): Completable {
        // the data source takes the two numbers in the opposite order
        return challengeDataSource.queryPage(challengeId, level, points)
    }

    override fun clearProgress(): Completable {
        return challengeDataSource.getDataSource()
    }
}
