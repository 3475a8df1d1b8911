/*
 * Loads the versicles challenge in the background, keeps the latest result, and posts it only when
 * asked. challengeEvent and adEvent expose the same LiveData as challengeData and adsData under
 * other names. Until loading succeeds, refreshChallenge posts GameEvent.Idle; a failed load is
 * logged and leaves the kept value unchanged.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class VersicleViewModel(
    private val scheduler: Scheduler,
    private val challengeUseCase: ChallengeUseCase,
    private val adsUseCase: AdsUseCase,
    private val crashLogs: CrashLogger
) : BaseViewModel() {

    /**
     * Kotlin runs this init block before the property initializers declared below it, in
     * declaration order.
     */
    init {
        loadChallenge()
    }

    private val challengeSource = MutableLiveData<Event<GameEvent>>()
    val challengeData: LiveData<Event<GameEvent>> = challengeSource

    private val adsSource = MutableLiveData<Event<AdState>>()
    val adsData: LiveData<Event<AdState>> = adsSource

    /**
     * Written only by loadChallenge's onSuccess and read by refreshChallenge, which decouples
     * fetching the challenge from showing it.
     */
    private var currentChallenge: GameEvent = GameEvent.Idle

    fun showAd() {
        adsSource.value = Event(adsUseCase.get())
    }

    /**
     * The result is delivered on the injected scheduler. The subscription is added to the
     * compositeDisposable from BaseViewModel so that it is held with the view model.
     */
    fun loadChallenge() {
        challengeUseCase.updateChallenge(ChallengeType.VERSICLES)
            .observeOn(scheduler)
            .subscribeBy(
                onSuccess = { challenge ->
                    currentChallenge = challenge
                },
                onError = {
                    crashLogs.log(it)
                }
            ).also {
                it.addTo(compositeDisposable)
            }
    }

    /**
     * Each call wraps the current value in a new Event, so repeated calls post repeatedly, even
     * when the challenge is unchanged.
     */
    fun refreshChallenge() {
        challengeSource.value = Event(currentChallenge)
    }

    // The verse screen's names: closing posts the challenge result, then the ad step.
    fun challengeEvent(): LiveData<Event<GameEvent>> = challengeData
    fun adEvent(): LiveData<Event<AdState>> = adsData
    fun onClose() = refreshChallenge()
    fun loadAd() = showAd()
}
