/*
 * Loads a chosen plan and sub-plan from PlanRepository and publishes them to the UI as one-shot
 * events. It publishes the plan state and a list of day items built from the plan. selectPlan
 * stores the names that every later loadPlan uses. The same names are used when a PlanChangedEvent
 * on the bus triggers a reload. Every subscription is added to the disposables of BaseViewModel.
 */
package unnamed

import com.drasavel.R
import io.reactivex.Scheduler
import android.content.Context
import androidx.lifecycle.LiveData

import com.drasavel.plans.entity.SubPlanDay

class PlanListViewModel(
    private val context: Context,
    private val scheduler: Scheduler,
    private val planUserUseCase: PlanRepository,
    private val crashLogs: CrashLogger,
    rxBus: RxBus
) : BaseViewModel() {


    private var planName: String = ""
    private var subPlanName: String = ""

    private val _daysData = EventLiveData<SingleEvent<DaysData>>()
    val daysLiveData: LiveData<SingleEvent<DaysData>>
        get() = _daysData

    private val _planData = EventLiveData<SingleEvent<PlanViewState>>()
    val planLiveData: LiveData<SingleEvent<PlanViewState>>
        get() = _planData

    init {

        val planChanges = rxBus
            .receive(PlanChangedEvent::class.java)
            .observeOn(scheduler)

        // Each plan change reloads with the last stored names, and bus errors are only logged.
        RxSubscribers.subscribeObservable(
            planChanges,
            { loadPlan() },
            { crashLogs.logException(it) }
        ).addTo(disposables)
    }

    fun loadPlan() {
        val observable = planUserUseCase.getPlanSubPlan(planName, subPlanName)
            .observeOn(scheduler)

        // Only Ready and Updated results publish events, and any other PlanResult produces none.
        RxSubscribers.subscribeSingle(
            observable,
            { result ->
                if (result is PlanResult.Ready) {
                    _planData.publish(SingleEvent(PlanViewState.Ready(result.plan)))
                    publishDays(result.plan.subPlansDays)
                } else if (result is PlanResult.Updated) {
                    _planData.publish(SingleEvent(PlanViewState.Updated(result.plan)))
                    publishDays(result.plan.subPlansDays)
                }
            },
            { error -> crashLogs.logException(error) }
        )
            .addTo(disposables)
    }

    fun selectPlan(planName: String, subPlanName: String) {
        this.planName = planName
        this.subPlanName = subPlanName
        loadPlan()
    }

    /**
     * The first DaysData flag is true when no day is done, which is also the case for an empty
     * list.
     */
    private fun publishDays(subPlans: List<SubPlanDay>) {
        // The days are new (none done yet) or begun.
        val daysData = DaysData(
            subPlans.count { it.done } == 0,
            context.getString(R.string.plan),
            subPlans.mapTo(ArrayList()) {

                // A done day is Small even if it is also locked. For example, days that are done,
                // locked and neither map to Small, Medium and Large.
                DayItem(
                    when {
                        it.done -> ImageSize.Small
                        it.locked -> ImageSize.Medium
                        else -> ImageSize.Large
                    }
                )
            }
        )
        _daysData.publish(SingleEvent(daysData))
    }

}
