/*
 * Drives a liturgy screen through Event-wrapped LiveData for state, date selection, daily detail
 * and refresh requests. Challenge updates for ChallengeType.LITURGY map a level-up to Updated or
 * Progress, and an Idle result goes through updateState, which turns Idle into an ad check rather
 * than emitting it directly. Liturgy loads publish only ScreenState.Show results.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.util.Date

class LiturgyViewModel(
    val challengeUseCase: ChallengeUseCase,
    val adsUseCase: AdsUseCase,
    val scheduler: Scheduler,
    val crashLogs: CrashLogger,
    val liturgyDetailUseCase: DataRepository,
    val liturgyUseCase: LiturgyUseCase
) : BaseViewModel() {

    private val liturgyStateLiveData = MutableLiveData<Event<LiturgyState>>()
    val liturgyStateData: LiveData<Event<LiturgyState>> = liturgyStateLiveData

    private val dateSelectionLiveData = MutableLiveData<Event<DateSelection>>()
    val dateSelectionData: LiveData<Event<DateSelection>> = dateSelectionLiveData

    private val liturgyDetailLiveData = MutableLiveData<Event<DailyItem>>()
    val liturgyDetailData: LiveData<Event<DailyItem>> = liturgyDetailLiveData

    private val refreshLiveData: MutableLiveData<Event<Unit>> = MutableLiveData()

    val refreshData: LiveData<Event<Unit>> = refreshLiveData

    /**
     * Idle is never emitted as given: resolveAdsState decides, so observers see Loaded when an ad
     * is ready, Idle only when it failed, and nothing for any other ad result.
     */
    fun updateState(state: LiturgyState) {
        if (state == LiturgyState.Idle) {
            resolveAdsState()
        } else {
            // This is setValue, so callers and the scheduler must be on the main thread.
            liturgyStateLiveData.value = Event(state)
        }
    }

    fun resolveAdsState() {
        val adState = adsUseCase.get()
        if (adState == AdsResult.Loaded) {
            liturgyStateLiveData.value = Event(LiturgyState.Loaded)
        } else if (adState == AdsResult.Failed) {
            liturgyStateLiveData.value = Event(LiturgyState.Idle)
        }
    }

    fun checkLiturgyDetail() {
        // When provide() is true the screen enters Checking and no challenge update runs;
        // otherwise the challenge is updated right away.
        if (liturgyDetailUseCase.provide()) {
            updateState(LiturgyState.Checking)
        } else {
            this.updateChallengeStatus()
        }
    }

    fun loadLiturgy(date: String, dateTime: Date) {
        liturgyUseCase.getLiturgyByDate(date, dateTime)
            .observeOn(scheduler).subscribeBy {
                // Other screen states are dropped, so loading or error states never reach
                // liturgyDetailLiveData.
                if (it is ScreenState.Show) {
                    liturgyDetailLiveData.value = Event(it.liturgy)
                }
            }.addTo(disposables)
    }

    fun updateChallengeStatus() {
        challengeUseCase.updateChallenge(ChallengeType.LITURGY)
            .observeOn(scheduler).subscribe({
                when (it) {
                    is GameEvent.LevelUp -> {
                        val state = LiturgyState.Updated(it.newLevel, it.coins, it.challengesRules)
                        updateState(state)
                    }
                    GameEvent.Idle -> updateState(LiturgyState.Idle)
                }
            }, {
                crashLogs.log(it)
            })
            .addTo(disposables)
    }

    /**
     * Same request as updateChallengeStatus; it differs only in emitting Progress instead of
     * Updated on a level-up.
     */
    fun updateChallengeProgress() {
        challengeUseCase.updateChallenge(ChallengeType.LITURGY)
            .observeOn(scheduler).subscribe({
                when (it) {
                    is GameEvent.LevelUp -> {
                        val state = LiturgyState.Progress(it.newLevel, it.coins, it.challengesRules)
                        updateState(state)
                    }
                    GameEvent.Idle -> updateState(LiturgyState.Idle)
                }
            }, {
                crashLogs.log(it)
            })
            .addTo(disposables)
    }

    fun getLiturgyDetail(): LiveData<Event<DailyItem>> {
        return liturgyDetailData
    }

    fun getState(): LiveData<Event<LiturgyState>> {
        return liturgyStateData
    }

    fun getRefreshEvent(): LiveData<Event<Unit>> {
        return refreshData
    }

    fun getDateSelection(): LiveData<Event<DateSelection>> {
        return dateSelectionData
    }

    fun requestRefresh() {
        refreshLiveData.value = Event(Unit)
    }

    fun setDateSelection(state: DateSelection) {
        // postValue lets this run off the main thread, unlike requestRefresh which sets the value
        // directly; rapid posts collapse to the last.
        dateSelectionLiveData.postValue(Event(state))
    }
}
