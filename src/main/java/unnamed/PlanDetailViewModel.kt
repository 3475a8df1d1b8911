/*
 * Holds a plan's sub-plan list and a chosen sub-plan as single-use LiveData events. The list is
 * set by postPlans or postPlan, and also by each SubPlansEvent on the RxBus, observed on the given
 * scheduler from construction onward; stream errors go to the crash logger, and the subscription
 * joins disposables.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.drasavel.plans.entity.Plan
import com.drasavel.plans.entity.SubPlan
import io.reactivex.Scheduler

class PlanDetailViewModel(
    rxBus: RxBus,
    scheduler: Scheduler,
    val crashLogs: CrashLogger
) : BaseViewModel() {


    private val plansSubject = MutableLiveData<SingleEvent<ArrayList<ListItem>>>()
    val plans: LiveData<SingleEvent<ArrayList<ListItem>>> = plansSubject

    private val subPlanSubject = MutableLiveData<SingleEvent<SubPlan>>()
    val subPlan: LiveData<SingleEvent<SubPlan>> = subPlanSubject



    init {

        val observable = rxBus.receive(SubPlansEvent::class.java)
            .observeOn(scheduler)

        observable.subscribeObservable({ event ->
            postPlans(ArrayList(event.subPlans))
        }, {
            crashLogs.log(it)
        }).addTo(disposables)
    }

    fun postPlans(plans: ArrayList<ListItem>) {
        // Setting value directly must happen on the main thread, so the RxBus path works only when
        // scheduler delivers there.
        plansSubject.value = SingleEvent(plans)
    }

    fun postSubPlan(subPlan: SubPlan) {
        subPlanSubject.value = SingleEvent(subPlan)
    }

    fun postPlan(plan: Plan) {
        postPlans(ArrayList(plan.subPlans))
    }
}
