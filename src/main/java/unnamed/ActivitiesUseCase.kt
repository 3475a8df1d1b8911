package unnamed

import io.reactivex.Single

interface ActivitiesUseCase {
    /**
     * Readings arrive as a stream of Activity2 lists.
     */
    fun getActivities(): Single<List<Activity2>>
}
