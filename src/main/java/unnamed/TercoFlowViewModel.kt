/*
 * Subscribes to chaplet challenge updates and turns level-ups and idle events into LevelUpEvent
 * values. A Completed event first passes through an ad check. Level events go out on levelUp and
 * date choices on dateSelection, each wrapped in an Event.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Scheduler
import io.reactivex.rxkotlin.addTo

class TercoFlowViewModel(
    val challengeUseCase: ChallengeUseCase,
    private val scheduler: Scheduler,
    private val adsUseCase: AdsUseCase,
    private val crashLogs: CrashLogger
) : BaseViewModel() {

    val levelUp: LiveData<Event<LevelUpEvent>>
        get() = _levelUp
    private val _levelUp = MutableLiveData<Event<LevelUpEvent>>()

    val dateSelection: LiveData<Event<DateSelection>>
        get() = _dateSelection
    private val _dateSelection = MutableLiveData<Event<DateSelection>>()

    /**
     * Completed is never published directly; checkAd decides what levelUp receives instead.
     */
    fun emit(state: LevelUpEvent) {
        if (state == LevelUpEvent.Completed) {
            checkAd()
        } else {
            _levelUp.value = Event(state)
        }
    }

    fun checkAd() {
        val adState = adsUseCase.get()
        // A Failed ad publishes Completed and a Loaded ad publishes Failed; any other AdsResult
        // publishes nothing.
        when (adState) {
            AdsResult.Failed -> {
                _levelUp.value = Event(LevelUpEvent.Completed)
            }
            AdsResult.Loaded -> {
                _levelUp.value = Event(LevelUpEvent.Failed)
            }
        }
    }

    fun observeChallenges() {
        // Each call adds another subscription to compositeDisposable, and stream errors are only
        // logged.
        challengeUseCase.updateChallenge(ChallengeType.CHAPLETS)
            .observeOn(scheduler)
            .subscribe(
                {
                    when (it) {
                        is GameEvent.LevelUp -> {
                            emit(
                                LevelUpEvent.LevelUp(
                                    it.newLevel,
                                    it.coins,
                                    it.challengesRules
                                )
                            )
                        }
                        // Idle becomes Cancelled; every other GameEvent is ignored.
                        GameEvent.Idle -> {
                            emit(LevelUpEvent.Cancelled)
                        }
                        else -> {
                        }
                    }
                },
                { crashLogs.log(it) }
            )
            .addTo(compositeDisposable)
    }

    fun setDateSelection(state: DateSelection) {
        // postValue may be called from any thread. The value is set later on the main thread, and
        // if several posts come quickly only the last one is delivered.
        _dateSelection.postValue(Event(state))
    }

}
