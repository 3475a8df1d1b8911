/*
 * Stores reading plans and their per-day progress through a DAO and exposes RxJava Single and
 * Completable wrappers around it. Each public method takes only the first emission of a DAO
 * stream, then either maps the stored rows into plans or runs a helper on them as a side effect.
 * Saving with progress copies done and locked flags from stored plans onto incoming ones, matching
 * plans by name and days by their first reading, before inserting. Toggling a day changes the
 * stored plan, posts the day and sub-plan lists on the bus, saves the plan, and then posts a
 * change event.
 */
package unnamed

import com.drasavel.plans.entity.Plan
import com.drasavel.plans.entity.SubPlan
import com.drasavel.plans.entity.SubPlanDay
import io.reactivex.Completable
import io.reactivex.Single

class PlanDataSourceImpl constructor(
    private val planDao: PlanDao,
    private val appPref : AppPreferences,
    private val rxBus: RxBus
) :
    PlanDataSource {


    companion object {
        /**
         * For each incoming plan with a stored match, copies progress day by day and recomputes
         * the done flags, then inserts every incoming plan whether or not it had a match; an empty
         * stored list skips only the copying.
         */
        private fun updatePlanProgress(
            listPlans: List<Plan>,
            repository: PlanDataSourceImpl,
            savedPlans: List<Plan>
        ) {
            //update Plan
            if (savedPlans.isNotEmpty()) {
                listPlans.forEach { plan ->
                    savedPlans.findLast {
                        it.name == plan.name
                    }?.let { savedPlan ->
                        if (plan.subPlansDays.isNotEmpty()) {
                            plan.subPlansDays.forEach { day ->
                                savedPlan.days().findLast {
                                    // The first reading is the match key, so each compared day
                                    // needs at least one reading or the lookup throws; days with
                                    // no stored match keep their incoming flags.
                                    it.dayReads[0] == day.dayReads[0]
                                }?.let {
                                    day.done = it.isDone
                                    day.locked = it.isLocked
                                }
                            }
                            val doneCount = plan.subPlansDays.count {
                                it.done
                            }
                            // The plan counts as done only when all its days are done; for
                            // example, 3 of 4 done leaves it false.
                            plan.done = doneCount == plan.subPlansDays.size
                        } else {
                            if (plan.subPlans.isNotEmpty()) {

                                // Every sub-plan looks up its days in the same stored plan's flat
                                // day list.
                                plan.subPlans.forEach { subPlan ->

                                    subPlan.subPlansDays.forEach { day ->
                                        savedPlan.days().findLast {
                                            it.dayReads[0] == day.dayReads[0]
                                        }?.let {
                                            day.done = it.isDone
                                            day.locked = it.isLocked
                                        }
                                    }

                                    val doneCount2 = subPlan.subPlansDays.count {
                                        it.done
                                    }
                                    // Because the check uses >=, a sub-plan with no days counts as
                                    // done, since 0 >= 0.
                                    subPlan.done = doneCount2 >= subPlan.subPlansDays.size

                                    val doneCount = plan.subPlans.count {
                                        it.done
                                    }

                                    // This is recomputed after each sub-plan, so the value that
                                    // remains comes from the final pass, after all sub-plans have
                                    // their flags.
                                    plan.done = doneCount >= plan.subPlans.size
                                }

                            }
                        }
                    }
                }
            }

            val entities = PlanToEntityMapper.instance.mapPlans(listPlans)
            repository.planDao.insertPlans(entities)
        }

        private fun reloadPlans(
            listPlans: List<Plan>,
            repository: PlanDataSourceImpl,
            savedPlans: List<Plan>
        ) {
            // Inserts the incoming plans as given; unlike updatePlanProgress, it carries over no
            // done or locked flags.
            val entities = PlanToEntityMapper.instance.mapPlans(listPlans)
            repository.planDao.insertPlans(entities)
        }

        private fun toggleSubPlanDay(
            subPlanName: String,
            repository: PlanDataSourceImpl,
            subPlanDay: SubPlanDay,
            list: List<Plan>
        ) {


            // firstOrNull picks one payload from the stored rows for the plan; every later branch
            // dereferences it with !!, so an empty result throws inside the stream.
            val currentList = list.firstOrNull()

            // An empty sub-plan name means the day belongs directly to the plan; otherwise the
            // named sub-plan is advanced.
            if (subPlanName.isEmpty()) {

                // find takes the first day whose first reading matches, and !! makes a missing day
                // throw.
                val subPlan = currentList!!.days().find {

                    it.dayReads[0] == subPlanDay.dayReads[0]
                }!!

                subPlan.isDone = true
                val idx = currentList.days().indexOf(subPlan)
                // Unlocking stops at the last day; with 5 days, finishing index 4 unlocks nothing.
                if (idx < currentList.days().size - 1) {
                    currentList.days()[idx + 1].isLocked = false
                }
                val doneCount = currentList.days().count {
                    it.isDone
                }
                currentList.setDone(doneCount == currentList.days().size)


                // Mapping happens after the changes, so the posted lists carry the new flags.
                val plan = PlanMapper.instance.mapPlan(currentList)
                repository.rxBus.post(SubPlanDaysEvent(plan.subPlansDays))
                repository.rxBus.post(SubPlansEvent(plan.subPlans))

            } else {
                val subPlan = currentList!!.summaries().find {
                    it.name == subPlanName
                }!!

                // complete the day after the last finished one and unlock the day after it
                val idx = subPlan.subPlansDays.indexOfLast {
                    it.isDone
                } + 1


                // With no finished day, indexOfLast gives -1, so idx is 0. With [done, done, open,
                // open], idx is 2, so day 2 is marked done and day 3 is unlocked. Once all days
                // are done, idx equals the size and nothing changes.
                if (idx <= subPlan.subPlansDays.size - 1) {
                    subPlan.subPlansDays[idx].isDone = true
                }

                if (idx < subPlan.subPlansDays.size - 1) {
                    subPlan.subPlansDays[idx + 1].isLocked = false
                }

                val doneCount = subPlan.subPlansDays.count {
                    it.isDone
                }
                // isEnabled acts as the sub-plan's completion flag, and the plan's done state
                // below counts these flags.
                subPlan.isEnabled = doneCount == subPlan.subPlansDays.size

                val doneCount2 = currentList.summaries().count {
                    it.isEnabled
                }

                currentList.setDone(doneCount2 >= currentList.summaries().size)

                val plan = PlanMapper.instance.mapPlan(currentList)
                // The sub-plan is looked up again by name in the mapped plan, so the day event
                // carries mapped days.
                val sub = plan.subPlans.find { it.name == subPlanName }
                repository.rxBus.post(SubPlanDaysEvent(sub!!.subPlansDays))
                repository.rxBus.post(SubPlansEvent(plan.subPlans))
            }


            // The plan is saved after the day and sub-plan events are posted, and PlanChangedEvent
            // is posted after the save.
            repository.planDao.updatePlan(currentList)

            repository.rxBus.post(PlanChangedEvent())
        }

        private fun toPlans(it: List<Plan>) = PlanMapper.instance.mapPlans(it)
        private fun toPlanList(it: List<Plan>) = PlanMapper.instance.mapPlans(it)
    }


    override fun getAllPlans(): Single<List<Plan>> {
        // firstOrError takes only the current snapshot of the DAO stream and fails if the stream
        // ends without emitting.
        return planDao.getAllPlans().firstOrError().map { toPlanList(it) }
    }

    override fun toggleDay(
        planName: String,
        subPlanName: String,
        subPlanDay: SubPlanDay
    ): Completable {
        // The toggle runs as a side effect; any exception thrown in it, such as from a !! on a
        // missing day or sub-plan, makes the Completable fail.
        return planDao.getPlan(planName).firstOrError().doOnSuccess {
            toggleSubPlanDay(subPlanName, this, subPlanDay, it)
        }.ignoreElement()
    }


    override fun getPlansByName(name: String): Single<List<Plan>> {

        return planDao.getPlan(name).firstOrError().map { toPlans(it) }

    }

    override fun savePlans(listPlans: List<Plan>): Completable {
        // Completes once the incoming plans are inserted, after the first snapshot of the stored
        // list has been read.
        return planDao.getAllPlans().firstOrError().doOnSuccess {
            reloadPlans(listPlans, this, it)
        }.ignoreElement()

    }

    override fun updatePlansAndSave(listPlans: List<Plan>): Completable {
        return planDao.getAllPlans().firstOrError().doOnSuccess {
            // The stored plans supply the progress that is merged into the incoming list before it
            // is inserted.
            updatePlanProgress(listPlans, this, it)
        }.ignoreElement()
    }


}
