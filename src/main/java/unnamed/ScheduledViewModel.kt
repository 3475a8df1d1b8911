/*
 * Exposes two one-shot event streams. onClose updates the SANCTUS challenge and posts the
 * resulting GameEvent, or Idle when the update fails. loadAd posts the state returned by the ads
 * use case. LiveData.value must be set on the main thread, so the scheduler must be the main one.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

/**
 * The saint screen: closing scores the SANCTUS challenge, then a level-up or the ad step.
 */
class ScheduledViewModel(
    private val scheduler: Scheduler,
    private val adsUseCase: AdsUseCase,
    private val challengeUseCase: ChallengeUseCase,
    private val crashLogs: CrashLogger
) : BaseViewModel() {

    private val challengeSource = MutableLiveData<Event<GameEvent>>()
    private val adsSource = MutableLiveData<Event<AdState>>()

    fun challengeEvent(): LiveData<Event<GameEvent>> = challengeSource

    fun adEvent(): LiveData<Event<AdState>> = adsSource

    /**
     * Errors are logged and turned into Idle, so the screen gets an event on failure too.
     */
    fun onClose() {
        challengeUseCase.updateChallenge(ChallengeType.SANCTUS)
            .observeOn(scheduler)
            .subscribeBy(
                onSuccess = { challengeSource.value = Event(it) },
                onError = {
                    crashLogs.log(it)
                    challengeSource.value = Event(GameEvent.Idle)
                }
            ).addTo(compositeDisposable)
    }

    /**
     * This is synchronous: the ad state is read and posted on the caller's thread.
     */
    fun loadAd() {
        adsSource.value = Event(adsUseCase.get())
    }
}
