package unnamed

import androidx.lifecycle.LiveData

class LiturgyViewModel2(
        private val liturgyUseCase: LiturgyRepository3,
        private val scheduler: Scheduler,
        private val adsUseCase: AdsUseCase,
        private val crashLogs: CrashLogger
): BaseViewModel(){
    /**
     * Each state is wrapped once so an observer consumes it a single time, even after
     * re-subscribing.
     */
    private val liturgyEventsMutable = EventLiveData<SingleEvent<ViewState>>()
    val liturgyEvents: LiveData<SingleEvent<ViewState>> = liturgyEventsMutable

    private val adsStateMutable = EventLiveData<SingleEvent<AdsResult>>()
    val adsState: LiveData<SingleEvent<AdsResult>> = adsStateMutable


    fun observeLiturgy(){
        // The result is delivered on the injected scheduler, and the subscription ends with the
        // view model's disposables.
        liturgyUseCase.getRemember()
                .observeOn(scheduler)
                .subscribeSingle(
                        onSuccess = {
                            when (it) {
                                is RememberState.Show -> {
                                    liturgyEventsMutable.emit(SingleEvent(ViewState.Show(it.saint)))
                                }
                                RememberState.Empty -> {
                                    liturgyEventsMutable.emit(SingleEvent(ViewState.Hidden))
                                }
                            }
                        },
                        onError = {
                            crashLogs.log(it)

                            liturgyEventsMutable.emit(SingleEvent(ViewState.Hidden))
                        }
                ).addTo(compositeDisposable)
    }
}
