/*
 * Fetches store avatar items and turns avatar taps into one of four outcomes, each published as a
 * SingleEvent on LiveData so an observer handles it once. Both bus events and direct calls to
 * loadAvatars push the fetched list into storeItems. A freemium tap stores its avatar in
 * pendingAvatars so that retryPendingPurchase can buy it later. Other statuses show the premium
 * screen, ask the user to confirm a purchase, or buy at once.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Scheduler
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

/**
 * Reloads the avatar list whenever an AvatarsChangedEvent arrives on the bus; all subscriptions are
 * disposed with the view model.
 */
class AvatarsViewModel(private val storeUseCase: StoreUseCase,
                       private val scheduler: Scheduler,
                       private val crashLogs: CrashLogger,
                       rxBus: RxBus) : BaseViewModel() {

    /**
     * Set only by a freemium tap and never cleared, so each retryPendingPurchase call buys the
     * most recent freemium avatar again.
     */
    private var pendingAvatars: AvatarsViewData? = null

    private val _storeItems = MutableLiveData<SingleEvent<ArrayList<ListItem>>>()
    val storeItems: LiveData<SingleEvent<ArrayList<ListItem>>> = _storeItems

    private val _purchaseAvatars = MutableLiveData<SingleEvent<AvatarsViewData>>()
    val purchaseAvatars: LiveData<SingleEvent<AvatarsViewData>> = _purchaseAvatars

    private val _showPremium = MutableLiveData<SingleEvent<Boolean>>()
    val showPremium: LiveData<SingleEvent<Boolean>> = _showPremium

    private val _showFreemium = MutableLiveData<SingleEvent<Boolean>>()
    val showFreemium: LiveData<SingleEvent<Boolean>> = _showFreemium

    init {
        rxBus.receive(AvatarsChangedEvent::class.java)
                .observeOn(scheduler)
                .subscribe(
                        { loadAvatars() },
                        { crashLogs.log(it) })
                .addTo(disposables)
    }

    /**
     * Each call adds one more subscription to disposables. postValue hands the list to the main
     * thread from whatever scheduler delivers it. On error the failure is only logged and
     * storeItems keeps its previous value.
     */
    fun loadAvatars() {
        storeUseCase.getStoreAvatars()
                .observeOn(scheduler)
                .subscribe({ _storeItems.postValue(SingleEvent(it)) },
                        { crashLogs.log(it) })
                .addTo(disposables)
    }

    /**
     * Branch order matters. Any status other than the three named ones, including any other
     * BuyStatus, reaches else and is bought immediately without a confirmation event.
     */
    fun onAvatarClicked(avatarsViewData: AvatarsViewData) {
        when (val status = avatarsViewData.status) {
            AvatarStatus.FreemiumStatus -> {
                pendingAvatars = avatarsViewData
                _showFreemium.postValue(SingleEvent(true))
            }
            AvatarStatus.PremiumStatus -> {
                _showPremium.postValue(SingleEvent(true))
            }
            AvatarStatus.BuyStatus.CanBuyStatus ->
                _purchaseAvatars.postValue(SingleEvent(avatarsViewData))
            else ->
                purchase(avatarsViewData)
        }
    }

    /**
     * The first callback handles errors, which are logged; the second ignores success, so no
     * LiveData changes after a purchase.
     */
    fun purchase(avatarsViewData: AvatarsViewData) {
        storeUseCase.tryPurchase(avatarsViewData)
                .observeOn(scheduler)
                .subscribeBy({ crashLogs.log(it) }, {})
    }

    fun retryPendingPurchase() {
        pendingAvatars?.let {
            purchase(it)
        }
    }
}
