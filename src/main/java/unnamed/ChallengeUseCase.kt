package unnamed

import io.reactivex.Completable
import io.reactivex.Single

/**
 * The challenge engine: every completed activity calls updateChallenge with its type.
 */
interface ChallengeUseCase {
    /**
     * Emits the list state; start and updateChallenge report only through their own results.
     */
    fun stream(): Observable<PrayerListState>

    /**
     * Seeds the challenge table when it is empty.
     */
    fun start(): Completable

    /**
     * Scores one point for the type; LevelUp when a level is reached, Idle otherwise.
     */
    fun updateChallenge(challengeType: ChallengeType): Single<GameEvent>
}
