package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Scheduler

/**
 * One reading of a plan day: the passage of a Bible key (e.g. "ps-1-1-3") under that key.
 */
class ReadDetailViewModel(
    private val suggestionSource: SuggestionSource,
    private val scheduler: Scheduler,
    private val crashLogs: CrashLogger
) : BaseViewModel() {

    private val readState = MutableLiveData<PlanRead>()
    val readLive: LiveData<PlanRead> = readState

    fun loadRead(read: String) {
        suggestionSource.suggest(read)
            .observeOn(scheduler)
            .subscribe({ readState.value = PlanRead(read, it.toString()) }, { crashLogs.log(it) })
            .addTo(disposables)
    }
}
