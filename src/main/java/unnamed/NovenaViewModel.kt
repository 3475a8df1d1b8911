/*
 * Shows one day of a novena and tracks its completion. showDay must run first: it sets the
 * lateinit novena and the day index, then publishes that day and its text count. trackProgress
 * then runs the repository's getDay Completable for that day, logs any error, and on success emits
 * a DayState saying whether it was the final day.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.rxkotlin.subscribeBy

import com.teltenix.novena.entity.Novena
import com.teltenix.novena.entity.NovenaDay

class NovenaViewModel(
    private val novenaUseCase: NovenaRepository,
    private val scheduler: Scheduler,
    private val crashLogs: CrashLogger
) : BaseViewModel() {

    private var dayIndex: Int = 0
    lateinit var novena: Novena
    private val daysData = MutableLiveData<Event<NovenaDay>>()
    val days: LiveData<Event<NovenaDay>> = daysData

    private val dayCountData = MutableLiveData<Event<Int>>()
    val dayCount: LiveData<Event<Int>> = dayCountData

    private val completionData: MutableLiveData<Event<DayState>> = MutableLiveData()
    val completion: LiveData<Event<DayState>> = completionData

    fun trackProgress() {
        val completable: Completable = novenaUseCase.getDay(novena, dayIndex)
            .observeOn(scheduler)
        RxHelper.addTo(
            completable.subscribeBy(
                {
                    crashLogs.log(it)
                },
                {
                    // setValue only works on the main thread, so the scheduler passed in must
                    // deliver there. The last-day check compares the index with size minus one:
                    // with 9 days, index 8 is reported as the last.
                    completionData.setValue(
                        Event(
                            DayState.YesDay(
                                dayIndex,
                                (dayIndex == novena.days.size - 1)
                            )
                        )
                    )
                }
            ),
            disposables
        )
    }

    fun showDay(novena: Novena, dayIndex: Int) {
        this.dayIndex = dayIndex
        this.novena = novena
        daysData.setValue(Event(novena.days[dayIndex]))
        dayCountData.setValue(Event(novena.days[dayIndex].texts.size))
    }
}
