/*
 * Serves plans from a local PlanDataSource and refreshes them from a fireStore document chosen by
 * the saved language. fetchPlans first reads the remote config's force-update flag. When the flag
 * is set, the remote list is fetched and stored through updatePlansAndSave. Otherwise the remote
 * list is fetched only if nothing is stored locally. sync always fetches remotely and saves the
 * result. A remote failure becomes an empty list, and a failed config read counts as no update.
 */
package unnamed

import com.drasavel.plans.backend.ListPlansPayload
import com.drasavel.plans.entity.Plan
import com.drasavel.plans.entity.SubPlan
import com.drasavel.plans.entity.SubPlanDay
import io.reactivex.Completable
import io.reactivex.Single

class PlanStoreImpl constructor(
    private val fireStore: FirebaseFirestore,
    private val planDataSource: PlanDataSource,
    private val appPref: AppPreferences,
    private val remoteConfig: StateSource
) : PlanStore {

    override fun fetchSubPlans(name: String): Single<List<SubPlan>> =
        planDataSource.getAllPlans()
            .map { findSubPlan(name, it) }

    override fun fetchPlans(): Single<List<Plan>> =
        checkUpdatePlans().flatMap(::handleUpdate)

    /**
     * When no plans match the name, all stored plans are returned instead.
     */
    override fun fetchPlansByCategory(name: String): Single<List<Plan>> =
        planDataSource.getPlansByName(name).filter(::hasNamedPlans)
            .switchIfEmpty(planDataSource.getAllPlans())

    /**
     * When the list is empty, first() throws, so the Single fails with NoSuchElementException.
     */
    override fun fetchPlan(name: String): Single<Plan> =
        planDataSource.getPlansByName(name).map(::firstPlan)

    override fun saveSubPlanDay(
        planName: String, subPlanName: String, subPlanDay: SubPlanDay
    ): Completable =
        planDataSource.toggleDay(planName, subPlanName, subPlanDay)

    override fun sync(): Completable =
        getPlansRemote().flatMapCompletable(::savePlans)

    /**
     * Only the first emitted state is used. Any error, including a stream that completes without
     * emitting, maps to Done.
     */
    private fun checkUpdatePlans(): Single<LoadState> =
        remoteConfig.observeState().flatMapSingle(::toUpdateStatus)
            .firstOrError().onErrorReturnItem(LoadState.Done)

    private fun savePlans(plans: List<Plan>): Completable =
        planDataSource.savePlans(plans)

    /**
     * The remote fetch runs only when the local store is empty. A failed fetch yields an empty
     * list, and that empty list is then saved.
     */
    private fun syncPlans(): Completable =
        planDataSource.getAllPlans().filter(::hasPlans)
            .switchIfEmpty(getPlansRemote()).flatMapCompletable(::saveSyncedPlans)

    private fun saveSyncedPlans(plans: List<Plan>): Completable =
        planDataSource.savePlans(plans)

    private fun handleUpdate(update: LoadState): Single<List<Plan>> =
        when (update) {
            // Loading comes from the force-update flag, so the remote plans overwrite the stored
            // ones before all plans are read back.
            LoadState.Loading -> getPlansRemote().flatMap(::storePlans)
            LoadState.Done -> syncPlans().andThen(planDataSource.getAllPlans())
        }

    private fun getPlansRemote(): Single<List<Plan>> {
        // Falls back to "en" when no language is saved. A saved "de" would read the collection
        // "plan-de-v2".
        val lang = appPref.getString(LANGUAGE, "en")
        return fireStore.collection("plan-$lang-v2").document("plans")
            .observeDocumentRef().firstOrError().map(::parsePlans).onErrorReturnItem(listOf())
    }

    private fun storePlans(plans: List<Plan>): Single<List<Plan>> =
        planDataSource.updatePlansAndSave(plans).andThen(planDataSource.getAllPlans())

    companion object {

        private const val LANGUAGE = "LANGUAGE"

        private fun parsePlans(payload: DocumentSnapshot): List<Plan> =
            payload.toObject(ListPlansPayload::class.java)!!.let(PlanPayloadMapper::toPlans)

        // Takes the named sub plan from the first plan that has any sub plans
        private fun findSubPlan(planName: String, plans: List<Plan>): List<SubPlan> {
            // Returns at most one sub plan. The list is empty when no plan has sub plans or when
            // the first such plan lacks the name, because later plans are not searched.
            val subPlans = mutableListOf<SubPlan>()
            plans.run {
                firstOrNull { it.subPlans.isNotEmpty() }
                    ?.subPlans?.firstOrNull { it.name == planName }?.run(subPlans::add)
            }

            return subPlans
        }

        private fun hasNamedPlans(plans: List<Plan>): Boolean =
            plans.isNotEmpty()

        private fun firstPlan(plans: List<Plan>): Plan =
            plans.first()

        private fun hasPlans(plans: List<Plan>): Boolean =
            plans.isNotEmpty()

        // A set isForceUpdatePlan flag becomes Loading, and anything else becomes Done.
        private fun toUpdateStatus(it: ForceUpdateConfig.ForceUpdate): Single<LoadState> =
            if (it.isForceUpdatePlan) Single.just(LoadState.Loading) else Single.just(LoadState.Done)
    }

}
