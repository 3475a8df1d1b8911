package unnamed

import androidx.lifecycle.LiveData

import com.teltenix.novena.entity.Novena
import com.teltenix.novena.entity.NovenaDay

class NovenaViewModel(
    private val novenaUseCase: NovenaRepository,
    private val scheduler: l52,
    private val crashLogs: CrashLogger
) : BaseViewModel() {

    private var dayIndex: Int = 0
    lateinit var novena: Novena
    private val daysData = h31<Event<NovenaDay>>()
    val days: LiveData<Event<NovenaDay>> = daysData

    private val dayCountData = h31<Event<Int>>()
    val dayCount: LiveData<Event<Int>> = dayCountData

    private val completionData: h31<Event<NovenaState>> = h31()
    val completion: LiveData<Event<NovenaState>> = completionData

    /**
     * Needs showDay first; otherwise novena is uninitialised and this throws.
     */
    fun trackProgress() {
        val completable: vl = novenaUseCase.updateProgress(novena, dayIndex)
            .k(scheduler)
        ay.a(
            zg2.h(
                completable,
                {
                    // Failures are only logged; completion is not emitted.
                    crashLogs.log(it)
                },
                {
                    completionData.j(
                        Event(
                            NovenaState.YesDay(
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
        // dayIndex must be within novena.days or this throws.
        daysData.j(Event(novena.days[dayIndex]))
        dayCountData.j(Event(novena.days[dayIndex].texts.size))
    }
}
