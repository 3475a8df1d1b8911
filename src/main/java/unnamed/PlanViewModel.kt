/*
 * The plan list is loaded through the repository on demand, and again whenever a PlanChangedEvent
 * arrives. Results and errors are observed on the given scheduler and handed out wrapped in Event.
 * Selecting a plan routes it to plan when it has no sub-plans, and to subPlans otherwise.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.drasavel.plans.entity.Plan
import io.reactivex.Scheduler

/**
 * The plans tab: the plan list, and a tapped plan opened as a flow (plan) or as its sub-plans.
 */
class PlanViewModel(
    private val planRepository: PlanRepository,
    private val scheduler: Scheduler,
    rxBus: RxBus,
    private val crashLogs: CrashLogger
) : BaseViewModel() {

    private val itemsLive = MutableLiveData<Event<ArrayList<ListItem>>>()
    val items: LiveData<Event<ArrayList<ListItem>>> = itemsLive

    private val planLive = MutableLiveData<Event<Plan>>()
    val plan: LiveData<Event<Plan>> = planLive

    private val subPlansLive = MutableLiveData<Event<Plan>>()
    val subPlans: LiveData<Event<Plan>> = subPlansLive

    private val errorsLive = MutableLiveData<Event<Throwable>>()
    val errors: LiveData<Event<Throwable>> = errorsLive

    /**
     * This subscription lasts for the view model's life, because it joins disposables.
     */
    init {
        // Progress saved in a flow shows in the list.
        rxBus.receive(PlanChangedEvent::class.java)
            .observeOn(scheduler)
            .subscribe({ refresh() }, { crashLogs.log(it) })
            .addTo(disposables)
    }

    fun refresh() {
        planRepository.getPlans()
            .observeOn(scheduler)
            .subscribe({ itemsLive.value = Event(ArrayList<ListItem>(it)) }, {
                // A failed load is logged and also sent to errors, while items keeps its last
                // value.
                crashLogs.log(it)
                errorsLive.value = Event(it)
            })
            .addTo(disposables)
    }

    fun selectPlan(plan: Plan) {
        // For example, a plan with no sub-plans goes to plan, and a plan with two sub-plans goes
        // to subPlans.
        if (plan.subPlans.isEmpty()) {
            planLive.value = Event(plan)
        } else {
            subPlansLive.value = Event(plan)
        }
    }
}
