/*
 * Turns a Terco into a progress count and reports when its state update finishes, both as one-time
 * LiveData events. setTerco must run before updateProgress, because reading the lateinit terco
 * before it is set throws UninitializedPropertyAccessException.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Scheduler
import io.reactivex.rxkotlin.subscribeBy
import com.teltenix.chaplet.entity.Terco

class ChapletViewModel(
    private val tercoUseCase: TercoStateSource,
    private val scheduler: Scheduler,
    private val crashLogs: CrashLogger
): BaseViewModel() {

    private val progressLive = MutableLiveData<SingleEvent<Int>>()
    val progress: LiveData<SingleEvent<Int>> = progressLive
    private val completionLive = MutableLiveData<SingleEvent<DayState>>()
    val completion: LiveData<SingleEvent<DayState>> = completionLive
    private lateinit var terco: Terco

    fun setTerco(terco: Terco) {
        this.terco = terco
        // The count is the total number of positions across all items, minus one when dayOne is
        // non-empty. For example, items with 3 and 4 positions plus a dayOne give 6.
        var repetitions = 0
        var dayOne : Boolean = terco.dayOne.isNotEmpty()

        for (item in terco.items) {
            repetitions += item.positions.size
            for (pos in item.positions) {
                for (otherItem in terco.items) {
                }
            }
        }

        progressLive.setValue(
            SingleEvent(
                if (dayOne) repetitions - 1 else repetitions
            )
        )
    }

    fun updateProgress() {

        // Only completion is reported, and it is always reported as NoDay. Errors are logged and
        // never reach observers. The subscription is added to the base class's disposables.
        tercoUseCase.toState(terco)
            .observeOn(scheduler)
            .subscribeBy(
                onComplete = {
                    completionLive.postValue(
                        SingleEvent(DayState.NoDay)
                    )
                },
                onError = {
                    crashLogs.log(it)
                }
            ).addTo(disposables())
    }
}
