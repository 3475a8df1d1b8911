/*
 * Tracks the plan day being viewed and publishes it through LiveData. loadPlan accepts a Plan or a
 * SubPlan, records its name and days, and selects a day. selectDay publishes the day and its count
 * of dayReads. updateProgress saves progress for the current day and then emits a DayState with
 * the stored index and last-day flag. loadPlan must run before updateProgress because planName and
 * currentDay are lateinit.
 */
package unnamed

import io.reactivex.Scheduler
import androidx.lifecycle.LiveData

import com.drasavel.plans.entity.Plan
import com.drasavel.plans.entity.SubPlan
import com.drasavel.plans.entity.SubPlanDay

class PlanProgressViewModel(
        private val planUseCase: PlanRepository,
        private val scheduler: Scheduler,
        private val crashLogs: CrashLogger
) : BaseViewModel() {
    private val dayCountState = LiveValue<Event<Int>>()
    val dayCountLive: LiveData<Event<Int>> = dayCountState

    private val dayState = LiveValue<Event<SubPlanDay>>()
    val dayLive: LiveData<Event<SubPlanDay>> = dayState

    private val progressState = LiveValue<Event<DayState>>()
    val progressLive: LiveData<Event<DayState>> = progressState

    private var selectedIndex: Int = 0
    private var planLocked: Boolean = false
    private lateinit var currentDay: SubPlanDay
    private var plan: Plan? = null
    private var subPlan: SubPlan? = null
    private var planType: PlanKind? = null
    private lateinit var planName: String

    fun loadPlan(plan: Plan?, subPlan: SubPlan?, selectedIndex: Int) {
        this.plan = plan
        this.subPlan = subPlan

        val days: List<SubPlanDay>

        // A non-null plan takes precedence over subPlan, and each source records a different
        // PlanKind.
        when {
            plan != null -> {
                planType = PlanKind.Loading
                planName = plan.name
                days = plan.subPlansDays
            }
            subPlan != null -> {
                planType = PlanKind.Error
                planName = subPlan.planName
                days = subPlan.subPlansDays
            }
            else -> days = listOf()
        }

        // The day's index and whether it is the plan's last day go with its progress.
        this.selectedIndex = maxOf(selectedIndex, 0)
        // With 5 days and index 4, planLocked is true; with index 2 it is false. A negative index
        // is stored as 0.
        planLocked = this.selectedIndex == days.size - 1

        when {
            // The raw argument picks the day, so 2 shows days[2], while a negative argument falls
            // back to days[0].
            selectedIndex >= 0 -> selectDay(days[selectedIndex])
            else -> selectDay(days[0])
        }
    }

    fun updateProgress() {
        // An empty sub-plan name is sent when subPlan is null.
        val disposable = planUseCase.updateProgress(planName, subPlan?.name
                ?: "", currentDay)
                .observeOn(scheduler)
                .subscribeCompletable(
                        { crashLogs.log(it) },
                        { progressState.post(Event(DayState.YesDay(selectedIndex, planLocked))) }
                )

        disposable.addTo(disposables())
    }

    fun selectDay(day: SubPlanDay) {
        currentDay = day

        // The read count is published before the day itself.
        dayCountState.set(Event(day.dayReads.size))

        dayState.set(Event(day))
    }
}
