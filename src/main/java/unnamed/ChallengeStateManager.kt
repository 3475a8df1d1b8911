/*
 * Keeps challenge points, levels and a streak counter in step with finished readings, and streams
 * the challenge list to the screen. A finished reading enters through updateChallenge, which may
 * log an activity first. scoreChallenge then decides whether the reading counts, and
 * loadConsecutiveUpdates settles the streak via runConsecutiveUpdate before reading the stored
 * plan and handing it to checkLevelUp. checkLevelUp updates the DayCounterStore counters, saves
 * points and level through PlanService, and posts change events on the bus. Repository work is
 * subscribed on the injected scheduler.
 */
package unnamed

import com.drasavel.challenges.rules.ChallengesRules
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single

class ChallengeStateManager(
    private val challengeRepository: PlanService,
    private val scheduler: Scheduler,
    private val myChallengesDataUseCaseImpl: DayCounterStore,
    private val rxBus: RxBus,
    private val activities: ActivitiesUseCase,
) : ChallengeUseCase {

    /**
     * Loading and error list states both become IdleState, so the screen only tells content apart
     * from no content.
     */
    override fun stream(): Observable<PrayerListState> =
        challengeRepository.observeSubPlans()
                .subscribeOn(scheduler)
                .flatMapObservable { state ->
                    mapStateToStreamState(state)
                }

    override fun start(): Completable {
        // Only clears progress through the repository; the counters in DayCounterStore are not
        // touched here.
        return challengeRepository.clearProgress().subscribeOn(scheduler)
    }

    fun runConsecutiveUpdate(): Completable =
        when (myChallengesDataUseCaseImpl.checkStreak()) {
            StreakState.Idle -> Completable.complete()
            // A pending streak is scored as the CONSECUTIVES challenge. A failure becomes Idle,
            // and a LevelUp is posted on the bus, because this Completable returns no event to its
            // caller.
            StreakState.Loading -> loadConsecutiveUpdates(ChallengeType.CONSECUTIVES)
                    .onErrorReturnItem(GameEvent.Idle)
                    .map(::postChallengeEvent)
                    .ignoreElement()
            StreakState.Empty -> {
                // With no streak, the stored CONSECUTIVES progress drops to zero points but keeps
                // its level (see fetchChallengeData).
                val rules = ChallengesRules.findById(ChallengeType.CONSECUTIVES.name)
                challengeRepository.observePlan(rules.id)
                    .flatMapCompletable { currentData ->
                        fetchChallengeData(rules, currentData)
                    }
            }
        }

    /**
     * The empty key is never reached from updateChallenge, which sends only these four types
     * here.
     */
    private fun getChallengePrefKey(challengeType: ChallengeType): String =
        when (challengeType) {
            ChallengeType.SANCTUS -> PrefKeys.sanctus
            ChallengeType.VERSICLES -> PrefKeys.versicles
            ChallengeType.LITURGY -> PrefKeys.liturgy
            ChallengeType.REFLEXIONS -> PrefKeys.reflexions
            else -> ""
        }

    // Every finished reading passes here, so the journey keeps its row (plans and novenas score on their last day).
    override fun updateChallenge(challengeType: ChallengeType): Single<GameEvent> {
        // Five types also log a journey activity with empty text and a zero value before scoring;
        // every other type returns straight to scoring with no activity.
        val journeyType = when (challengeType) {
            ChallengeType.LITURGY -> ActivityType.LITURGY
            ChallengeType.PRAYER -> ActivityType.PRAYER
            ChallengeType.CHAPLETS -> ActivityType.TERCO
            ChallengeType.PLANS -> ActivityType.PLAN_COMPLETED
            ChallengeType.NOVENA -> ActivityType.NOVENA_COMPLETED
            else -> return scoreChallenge(challengeType)
        }
        // onErrorComplete lets a failed activity save pass silently, so scoring still runs.
        return activities.saveActivity(journeyType, "", 0).onErrorComplete().andThen(scoreChallenge(challengeType))
    }

    private fun scoreChallenge(challengeType: ChallengeType): Single<GameEvent> {
        // Every type outside the four daily ones scores on each completion. For example, PRAYER
        // goes straight to loadConsecutiveUpdates, while LITURGY must first pass markDay.
        return when {
            isConsecutive(challengeType) -> loadConsecutiveUpdates(challengeType)
            else -> {
                val key = getChallengePrefKey(challengeType)
                // An already counted day yields Idle without saving, so a daily challenge scores only
                // on a new day.
                when (myChallengesDataUseCaseImpl.markDay(key)) {
                    DayStatus.NewDay -> loadConsecutiveUpdates(challengeType)
                    DayStatus.AlreadyCounted -> Single.just(getNotLevelUp())
                }
            }
        }
    }

    private fun loadConsecutiveUpdates(challengeType: ChallengeType): Single<GameEvent> {
        // Rules are looked up by the enum constant's name, so each scored type needs rules
        // registered under that name.
        val rules = ChallengesRules.findById(challengeType.name)
        // The streak is settled before the plan is read, so the progress read below already
        // reflects any streak reset.
        return runConsecutiveUpdate()
            .andThen(challengeRepository.observePlan(rules.id))
            .subscribeOn(scheduler)
            .flatMap { currentData ->
                checkLevelUp(rules, currentData)
            }
    }

    /**
     * Used by checkLevelUp so that a failed progress save still yields an Idle event instead of an
     * error.
     */
    private fun defaultOnError(error: Throwable) = GameEvent.Idle

    private fun checkLevelUp(
        challengeRule: ChallengesRules,
        currentData: ChallengeStatus,
    ): Single<GameEvent> {
        return when (currentData) {
            is ChallengeStatus.CurrentStatus -> {
                fun getNewPoint(points: Int) = points + 1
                fun setNewLevel(points: Int, currentLevel: Int): Pair<Int, Boolean> {
                    // currentLevel must be a valid index into levelsPoints, or this lookup throws.
                    val goalCountLevel = challengeRule.levelsPoints[currentLevel]
                    val isFinalLevel = currentLevel == (challengeRule.levelsPoints.size - 1)
                    // With levelsPoints [5, 10, 20], level 0 and 4 stored points, the new count of
                    // 5 meets goal 5, so the level becomes 1. At level 2, the last index, the
                    // level never rises and points keep growing.
                    val finalLevel = if (points >= goalCountLevel && !isFinalLevel) {
                        currentLevel + 1
                    } else {
                        currentLevel
                    }
                    return Pair(finalLevel, isFinalLevel)
                }
                // Tells both challenge and avatar listeners to refresh; the same two events go out
                // whether the result is LevelUp or Idle.
                fun notifyChallengeUpdated(event: GameEvent) {
                    rxBus.post(ChallengesChangedEvent())
                    rxBus.post(AvatarsChangedEvent())
                }
                val updatedPoints = getNewPoint(currentData.points)
                val newLevelData = setNewLevel(updatedPoints, currentData.level)
                // One more completion is counted before the save below runs.
                myChallengesDataUseCaseImpl.addCount(1)
                val newLevel = newLevelData.first
                // A level up restarts the stored points of the challenge
                val finalPoints = when {
                    newLevel > currentData.level -> 0
                    else -> updatedPoints
                }
                val event = when {
                    newLevel > currentData.level -> {
                        // Coins use the goal of the newly reached level. Going from level 0 to 1
                        // in the example above gives 10 × 10 = 100, which is added to the total
                        // before the save is attempted.
                        val coins = challengeRule.levelsPoints[newLevel] * 10
                        myChallengesDataUseCaseImpl.addTotal(coins.toLong())
                        GameEvent.LevelUp(newLevel, coins, challengeRule)
                    }
                    else -> GameEvent.Idle
                }
                // onErrorReturn sits before doOnSuccess, so listeners are notified even when the
                // save fails.
                challengeRepository.saveProgress(challengeRule.id, finalPoints, newLevel)
                        .andThen(Single.just(event))
                        .onErrorReturn(::defaultOnError)
                        .doOnSuccess(::notifyChallengeUpdated)
            }
            // Missing or unreadable progress scores nothing and saves nothing.
            ChallengeStatus.Empty -> Single.just(GameEvent.Idle)
            is ChallengeStatus.Unknown -> Single.just(GameEvent.Idle)
        }
    }

    private fun fetchChallengeData(
        challengesRules: ChallengesRules,
        currentData: ChallengeStatus,
    ): Completable {
        // Zeroes the points of existing progress but keeps its level; with no stored progress,
        // nothing is written.
        return when (currentData) {
            is ChallengeStatus.CurrentStatus ->
                challengeRepository.saveProgress(challengesRules.id, 0, currentData.level)
            else -> Completable.complete()
        }
    }

    private fun isConsecutive(challengeType: ChallengeType): Boolean =
        when (challengeType) {
            ChallengeType.SANCTUS,
            ChallengeType.VERSICLES,
            ChallengeType.LITURGY,
            ChallengeType.REFLEXIONS -> false
            else -> true
        }

    private fun getNotLevelUp(): GameEvent {
        return GameEvent.Idle
    }

    private fun postChallengeEvent(gameEvent: GameEvent) {
        // Only runConsecutiveUpdate uses this; updateChallenge returns its event to the caller
        // instead of posting it.
        when (gameEvent) {
            is GameEvent.LevelUp -> rxBus.post(ChallengeLevelUpEvent(gameEvent.newLevel, gameEvent.coins, gameEvent.challengesRules))
            GameEvent.Idle -> {}
        }
    }

    /**
     * Wraps the single mapped state in Observable.just, so each list state yields exactly one
     * screen state.
     */
    private fun mapStateToStreamState(state: ChallengeListState) =
        when (state) {
            is ChallengeListState.ContentState -> {
                val items = state.items
                PrayerListState.Show(items)
            }
            ChallengeListState.LoadingState -> PrayerListState.IdleState
            is ChallengeListState.ErrorState -> PrayerListState.IdleState
        }.run { Observable.just(this) }

    companion object
}
