/*
 * Stores challenge progress rows through challengeDao. getDataSource reads the rows once and, if
 * there are none, inserts one zeroed row per rule in ChallengesRules. queryPage looks up the rows
 * for an id and overwrites the level and points of the first one. After that write it emits on
 * reloadSignal. Every read takes only the first emission of the DAO stream, through firstOrError.
 */
package unnamed

import com.drasavel.challenges.rules.ChallengesRules
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject

class ChallengeRepository(
    private val challengeDao: ItemDao
) : ListingRepository {

    companion object {
        private fun seedIfEmpty(
            repository: ChallengeRepository,
            items: List<ChallengeModel>
        ) {
            // Seeding happens only when no rows exist, so rows that are already stored are never
            // overwritten on later calls.
            if (items.isEmpty()) {
                repository.challengeDao.insertAll(getDefaultChallenges())
            }
        }

        private fun updateProgress(
            level: Int,
            points: Int,
            repository: ChallengeRepository,
            items: List<ChallengeModel>
        ) {
            // An empty lookup makes first() throw NoSuchElementException inside doOnSuccess, and
            // RxJava turns that into the Completable's error.
            val challenge = items.first()
            challenge.level = level
            challenge.points = points
            repository.challengeDao.insertItem(challenge)
            // Runs only after insertItem returns, so subscribers are signalled once the changed
            // row has been written.
            repository.reloadSignal.onNext(Unit)
        }

        private fun getDefaultChallenges(): List<ChallengeModel> {
            // Every rule starts with both numeric fields set to 0.
            return listOf(
                ChallengeModel(ChallengesRules.Share.id, 0, 0),
                ChallengeModel(ChallengesRules.Consecutives.id, 0, 0),
                ChallengeModel(ChallengesRules.Liturgy.id, 0, 0),
                ChallengeModel(ChallengesRules.Versicles.id, 0, 0),
                ChallengeModel(ChallengesRules.Sanctus.id, 0, 0),
                ChallengeModel(ChallengesRules.Plans.id, 0, 0),
                ChallengeModel(ChallengesRules.Prayer.id, 0, 0),
                ChallengeModel(ChallengesRules.Chaplets.id, 0, 0),
                ChallengeModel(ChallengesRules.Novena.id, 0, 0),
                ChallengeModel(ChallengesRules.Reflexions.id, 0, 0)
            )
        }
    }

    private var reloadSignal: PublishSubject<Unit> = PublishSubject.create()
    private var reloadFlow: Observable<Unit> = reloadSignal

    override fun getDataSource(): Completable {
        return challengeDao.getAllChallenges()
            .firstOrError()
            .doOnSuccess({ items -> seedIfEmpty(this, items) })
            .ignoreElement()
    }

    override fun observeItems(): Single<List<ChallengeModel>> {
        return challengeDao.getAllChallenges().firstOrError()
    }

    override fun observeByName(challengeId: String): Single<List<ChallengeModel>> {
        return challengeDao.getChallengeById(challengeId).firstOrError()
    }

    /**
     * Despite its name, this writes rather than reads. It stores level and points on the challenge
     * matching challengeId.
     */
    override fun queryPage(
        challengeId: String,
        level: Int,
        points: Int
    ): Completable {
        return challengeDao.getChallengeById(challengeId)
            .firstOrError()
            .doOnSuccess({ items -> updateProgress(level, points, this, items) })
            .ignoreElement()
    }
}
