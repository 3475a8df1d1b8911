package unnamed

import io.reactivex.Completable
import io.reactivex.Single

/**
 * Single source of the plan list, as a Single of Activity items.
 */
interface PlansRepository {
    fun loadPlans(): Single<List<Activity>>

    fun saveActivity(activity: ActivityEntry): Completable
}
