/*
 * Loads a one-time remember result through the liturgy use case and turns it into a view state for
 * observers. observeLiturgy delivers results on the injected scheduler. A Show result becomes a
 * visible state carrying its saint, while Empty or any error hides the view. Each state is wrapped
 * in a SingleEvent, and the subscription joins the inherited composite disposable.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class RememberViewModel(
        private val liturgyUseCase: LiturgyUseCase,
        private val scheduler: Scheduler,
        private val adsUseCase: AdsUseCase,
        private val crashLogs: CrashLogger
): BaseViewModel(){
    /**
     * Kept private so only this class posts states; outside code reads the liturgyEvents view.
     */
    private val liturgyEventsMutable = MutableLiveData<SingleEvent<ViewState>>()
    val liturgyEvents: LiveData<SingleEvent<ViewState>> = liturgyEventsMutable

    private val adsStateMutable = MutableLiveData<SingleEvent<AdsResult>>()
    val adsState: LiveData<SingleEvent<AdsResult>> = adsStateMutable


    fun observeLiturgy(){
        liturgyUseCase.getRemember()
                .observeOn(scheduler)
                .subscribeBy(
                        onSuccess = {
                            when (it) {
                                is RememberState.Show -> {
                                    // Assigning value directly is allowed by LiveData only on the
                                    // main thread, so the scheduler must deliver there.
                                    liturgyEventsMutable.value = SingleEvent(ViewState.Show(it.saint))
                                }
                                RememberState.Empty -> {
                                    // An empty result and an error end in the same hidden state,
                                    // but an error is logged first.
                                    liturgyEventsMutable.value = SingleEvent(ViewState.Hidden)
                                }
                            }
                        },
                        onError = {
                            crashLogs.log(it)

                            liturgyEventsMutable.value = SingleEvent(ViewState.Hidden)
                        }
                ).addTo(compositeDisposable)
    }
}
