package unnamed

import io.reactivex.Completable
import io.reactivex.Single

/**
 * The observe methods return the stored challenge rows once; queryPage stores a level and points.
 */
interface ListingRepository {

    fun getDataSource(): Completable

    fun observeByName(name: String): Single<List<ChallengeModel>>

    fun observeItems() : Single<List<ChallengeModel>>

    fun queryPage(query: String, offset: Int, limit: Int): Completable
}
