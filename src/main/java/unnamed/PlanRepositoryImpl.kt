/*
 * Each PlanStore call is wrapped so that it subscribes on the given scheduler. On top of these
 * calls the class builds the lookups the screens need: one day of a plan, the started but
 * unfinished plans, and a plan or a sub-plan, chosen by whether a sub-plan name is given.
 * updateProgress delegates to saveSubPlanDay, and getPlanState delegates to getPlanSubPlan.
 */
package unnamed

import com.drasavel.plans.entity.Plan
import com.drasavel.plans.entity.SubPlanDay
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single

/**
 * The plans use case over the validator (remote plans kept in Plans.db); work runs on [scheduler].
 */
class PlanRepositoryImpl(
    private val validator: PlanStore,
    private val rxBus: RxBus,
    private val scheduler: Scheduler
) : PlanRepository {

    override fun sync(): Completable = validator.sync().subscribeOn(scheduler)

    override fun getPlans(): Single<List<Plan>> = validator.fetchPlans().subscribeOn(scheduler)

    /**
     * This picks the first day whose title equals day; if no day matches, first throws
     * NoSuchElementException and the Single errors.
     */
    override fun getPlanDay(planId: String, day: String): Single<PlanDayContent> =
        validator.fetchPlan(planId)
            .map { plan -> PlanDayContent(plan, plan.subPlansDays.first { it.title == day }) }
            .subscribeOn(scheduler)

    override fun saveSubPlanDay(planId: String, subPlanId: String, subPlanDay: SubPlanDay): Completable =
        validator.saveSubPlanDay(planId, subPlanId, subPlanDay).subscribeOn(scheduler)

    /** Plans begun and not finished. */
    override fun getUserJourneys(): Single<ArrayList<ListItem>> =
        getPlans().map { plans ->
            ArrayList<ListItem>(plans.filter { !it.done && isStarted(it) })
        }

    /**
     * A non-empty sub-plan name wins. For example, ("Lent", "Week 1") looks up the sub-plan and
     * ignores planName, while ("Lent", "") returns the whole plan as Ready.
     */
    override fun getPlanSubPlan(planName: String, subPlanName: String): Single<PlanResult> =
        if (subPlanName.isNotEmpty()) {
            // Only the first match is used; an empty list gives Empty.
            validator.fetchSubPlans(subPlanName)
                .map { it.firstOrNull()?.let { subPlan -> PlanResult.Updated(subPlan) } ?: PlanResult.Empty }
                .subscribeOn(scheduler)
        } else {
            validator.fetchPlan(planName).map<PlanResult> { PlanResult.Ready(it) }.subscribeOn(scheduler)
        }

    override fun updateProgress(planName: String, subPlanName: String, subPlanDay: SubPlanDay): Completable =
        saveSubPlanDay(planName, subPlanName, subPlanDay)

    /**
     * The three PlanResult cases map one to one onto PlanLoadResult, and the when covers every
     * case of the sealed class.
     */
    override fun getPlanState(category: String, subCategory: String): Single<PlanLoadResult> =
        getPlanSubPlan(category, subCategory).map {
            when (it) {
                is PlanResult.Ready -> PlanLoadResult.PlanLoaded(it.plan)
                is PlanResult.Updated -> PlanLoadResult.SubPlanLoaded(it.plan)
                PlanResult.Empty -> PlanLoadResult.Nothing
            }
        }

    /**
     * A plan counts as started when any of its own days, or any day of any of its sub-plans, is
     * done.
     */
    private fun isStarted(plan: Plan): Boolean =
        plan.subPlansDays.any { it.done } || plan.subPlans.any { sub -> sub.subPlansDays.any { it.done } }
}
