package unnamed

import io.reactivex.Completable
import io.reactivex.Single

interface ActivitiesUseCase {
    /**
     * Readings arrive as a stream of Activity lists.
     */
    fun getActivities(): Single<List<Activity>>

    /**
     * Records a finished reading, so the journey shows it.
     */
    fun saveActivity(type: ActivityType, description: String, day: Int): Completable
}
