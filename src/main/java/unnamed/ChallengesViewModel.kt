/*
 * Loads challenges through the challenge use case and publishes them, and records completed
 * challenges in the day counter store. getChallenges observes on the given scheduler and keeps its
 * subscription in the base class's composite disposable, and stream errors go to the crash logger.
 * Both outputs are wrapped in SingleEvent, so each value is consumed only once.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Scheduler

class ChallengesViewModel(private val myChallengesDataUseCase: DayCounterStore,
                          private val challengeUseCase: ChallengeUseCase,
                          private val scheduler: Scheduler,
                          private val crashLogs: CrashLogger) : BaseViewModel() {

    private val mutableResult = MutableLiveData<SingleEvent<Boolean>>()
    val result: LiveData<SingleEvent<Boolean>> = mutableResult

    private val mutableChallenges = MutableLiveData<SingleEvent<ArrayList<ListItem>>>()
    val challenges: LiveData<SingleEvent<ArrayList<ListItem>>> = mutableChallenges

    /**
     * Seeds the challenges if there are none, then posts them each time the engine shows them; an
     * idle state leaves the list as it is.
     */
    fun getChallenges() {
        // With RxJava's Completable.andThen, the stream is subscribed only after start completes,
        // so the seeding finishes before any state is read.
        challengeUseCase.start()
            .andThen(challengeUseCase.stream())
            .observeOn(scheduler)
            .subscribe({ state ->
                if (state is PrayerListState.Show) {
                    mutableChallenges.value = SingleEvent(ArrayList<ListItem>(state.list))
                }
            }, { crashLogs.log(it) })
            .also { addTo(it, compositeDisposable) }
    }

    fun completeChallenge(id: Int) {
        // The id is widened to Long for the store. postValue lets this run off the main thread,
        // and result reports true after every call.
        myChallengesDataUseCase.addTotal(id.toLong())
        mutableResult.postValue(SingleEvent(true))
    }
}
