/*
 * Feeds a challenge screen through Event-wrapped LiveData. The init block subscribes to three Rx
 * sources on the scheduler, all added to disposables: level-up events from the bus become
 * ChallengeState.Open, challengeUseCase.start() runs for its side effects with only errors logged,
 * and store keys become BillingState.InitBilling or, once retries run out, BillingState.Idle. Both
 * subscription handlers update the redeemed flag through SubscriptionUseCase, but only
 * handleSubscriptionStatus also emits a session state.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.Job

class ChallengeViewModel(
    mainUseCase: ReflexionStream,
    scheduler: Scheduler,
    challengeUseCase: ChallengeUseCase,
    rxBus: RxBus,
    subsUseCase: SubscriptionUseCase,
    private val crashLogs: CrashLogger
) : BaseViewModel() {

    private val subscriptionUseCase = subsUseCase

    private val challengeStateLiveData = MutableLiveData<Event<ChallengeState>>()
    val challengeStateOf: LiveData<Event<ChallengeState>> = challengeStateLiveData

    private val storeKeysLiveData = MutableLiveData<Event<BillingState>>()
    val storeKeys: LiveData<Event<BillingState>> = storeKeysLiveData

    private val sessionStateLiveData = MutableLiveData<Event<PlayerState>>()
    val sessionLiveData: LiveData<Event<PlayerState>> = sessionStateLiveData

    private val prayerEventLiveData = MutableLiveData<Event<GameEvent>>()
    val prayerEvents: LiveData<Event<GameEvent>> = prayerEventLiveData

    private val uiStateLiveData = MutableLiveData<Event<UiState>>()
    val uiState: LiveData<Event<UiState>> = uiStateLiveData

    var job: Job?= null

    init {
        rxBus.receive(ChallengeLevelUpEvent::class.java)
            .observeOn(scheduler)
            .subscribe({ newLevel ->
                val state =
                    ChallengeState.Open(newLevel.newLevel, newLevel.coins, newLevel.challengesRules)
                // Assigning value directly needs the scheduler to deliver on the main thread, as
                // LiveData requires for setValue.
                challengeStateLiveData.value = Event(state)
            }, {
                crashLogs.log(it)
            }).addTo(disposables)

        challengeUseCase.start()
            .observeOn(scheduler)
            .subscribe({}, { crashLogs.log(it) })
            .addTo(disposables)

        mainUseCase.getStoreKeys()
            .observeOn(scheduler)
            .retry(3)
            .subscribe({
                val state = BillingState.InitBilling(it)
                storeKeysLiveData.value = Event(state)
            }, {
                crashLogs.log(it)
                // The stream has terminated here, so emitting Idle tells observers that no keys
                // will follow.
                storeKeysLiveData.value = Event(BillingState.Idle)
            }).addTo(disposables)
    }

    override fun onCleared() {
        super.onCleared()
        // job is never assigned in this class; whatever a caller stored there is cancelled with
        // the ViewModel.
        job?.cancel()
    }

    fun handleSubscriptionStatus(state: SubscriptionState) {
        if (state is SubscriptionState.Works) {
            subscriptionUseCase.setRedeemed(state.isPremium)
        } else if (state == SubscriptionState.Empty) {
        }
        // Runs for every state, so observers get PlayerState.Idle even when the redeemed flag was
        // left unchanged.
        sessionStateLiveData.value = Event(PlayerState.Idle)
    }

    fun handleSubscriptionUpdate(state: SubscriptionState) {
        if (state is SubscriptionState.Works) {
            subscriptionUseCase.setRedeemed(state.isPremium)
        } else if (state == SubscriptionState.Empty) {
        }
    }

    fun getStoreKeysLiveData(): LiveData<Event<BillingState>> {
        return storeKeysLiveData
    }

    fun getChallengeLiveData(): LiveData<Event<ChallengeState>> {
        return challengeStateLiveData
    }

    fun getSessionStateLiveData(): LiveData<Event<PlayerState>> {
        return sessionStateLiveData
    }

    fun postPrayerEvent(event: GameEvent?) {
        event?.let {
            // postValue allows calls from any thread; several posts before the main thread runs
            // deliver only the last.
            prayerEventLiveData.postValue(Event(it))
        }
    }

    fun getPrayerEventLiveData(): LiveData<Event<GameEvent>> {
        return prayerEventLiveData
    }

    fun getUiStateLiveData(): LiveData<Event<UiState>> {
        return uiStateLiveData
    }
}
