package unnamed

import io.reactivex.Completable
import io.reactivex.Single

/**
 * The observe methods return the stored challenge rows once; queryPage stores a level and points.
 */
interface ListingRepository {

    fun getDataSource(): Completable

    fun observeByName(challengeId: String): Single<List<ChallengeModel>>

    fun observeItems() : Single<List<ChallengeModel>>

    fun queryPage(challengeId: String, level: Int, points: Int): Completable
}
