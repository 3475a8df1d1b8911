/*
 * Turns the selected novena into day items for the UI. selectNovena records the name and fetches.
 * Every NovenaChanged event on rxBus fetches again with the stored name. A Show result is mapped
 * into DaysData and posted as a one-shot SingleEvent. Subscriptions go into compositeDisposable,
 * and errors go to crashLogs.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.drasavel.R
import io.reactivex.Scheduler
import com.teltenix.novena.entity.Novena

class NovenaDaysViewModel(
    private val context: Context,
    rxBus: RxBus,
    private val scheduler: Scheduler,
    private val novenaUseCase: NovenaRepository,
    private val crashLogs: CrashLogger
) : BaseViewModel() {

    /**
     * Each value is wrapped in SingleEvent, so every post is a separate event.
     */
    private val mutableState = MutableLiveData<SingleEvent<DaysData>>()
    val state : LiveData<SingleEvent<DaysData>> = mutableState

    private var selectedName = ""

    init {
        // Each NovenaChanged refetches the novena currently selected; before any selection the
        // name is empty.
        rxBus.receive(NovenaChanged::class.java)
            .observeOn(scheduler)
            .subscribe(
                { fetchNovena() },
                {crashLogs.log(it)}
            ).addTo(compositeDisposable)
    }


    private fun fetchNovena(){
        // Results other than NovenaState.Show are dropped, so state keeps its last value.
        novenaUseCase.observeByName(selectedName)
            .observeOn(scheduler)
            .subscribe(
                { state ->
                    when(state){
                        is NovenaState.Show -> publishNovena(state.novena)
                        else -> {}
                    }
                },
                {crashLogs.log(it)}
            ).addTo(compositeDisposable)
    }

    fun selectNovena(novena: Novena) {
        selectedName = novena.name
        fetchNovena()
    }

    private fun publishNovena(novena: Novena) {
        val fillDays = arrayListOf<DayItem>()
        for (day in novena.days) {
            // A done day gets the small image and every other day the large one. There is one
            // DayItem per day, in order.
            val image = if (day.done) ImageSize.Small
                        else ImageSize.Large

            fillDays.add(DayItem(image))
        }
        // True only when no day is done; for example, 9 days with none done gives true.
        val isNovenaEmpty = novena.days.count { it.done } == 0
        val data = DaysData(
            isNovenaEmpty, context.getString(R.string.novena), fillDays
        )
        // postValue hands the value over to the main thread, so this works on whatever thread
        // scheduler uses.
        mutableState.postValue(SingleEvent(data))
    }
}
