package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class ChallengeViewModel2(
    private val scheduler: Scheduler,
    private val challengeUseCase: ChallengeUseCase,
    private val adsUseCase: AdsUseCase,
    private val crashLogs: CrashLogger
) : BaseViewModel() {

    /**
     * Runs before the properties below are initialised, so loadChallenge must not touch
     * challengeSource or adsSource from here.
     */
    init {
        loadChallenge()
    }

    private val challengeSource = MutableLiveData<Event<GameEvent>>()
    val challengeData: LiveData<Event<GameEvent>> = challengeSource

    private val adsSource = MutableLiveData<Event<AdState>>()
    val adsData: LiveData<Event<AdState>> = adsSource

    private var currentChallenge: GameEvent = GameEvent.Idle

    fun showAd() {
        adsSource.value = Event(adsUseCase.loadAd())
    }

    /**
     * Only stores the result; observers see nothing until refreshChallenge posts it. Errors are
     * logged and the previous challenge stays.
     */
    fun loadChallenge() {
        challengeUseCase.updateChallenges(ChallengeType.VERSICLES)
            .observeOn(scheduler)
            .subscribeSingle(
                onSuccess = { challenge ->
                    currentChallenge = challenge
                },
                onError = {
                    crashLogs.log(it)
                }
            ).also {
                // Tied to scope so the subscription is disposed with the view model.
                addTo(
                    disposable = it,
                    compositeDisposable = scope
                )
            }
    }

    /**
     * Posts Idle if no load has succeeded yet.
     */
    fun refreshChallenge() {
        challengeSource.value = Event(currentChallenge)
    }
}
