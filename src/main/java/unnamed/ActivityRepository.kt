package unnamed

import io.reactivex.Single

class ActivityRepository(private val activitiesDao: ActivitiesDao): PlansRepository {

    /**
     * Maps the stored activity rows into domain activities.
     */
    override fun loadPlans(): Single<List<Activity>> = activitiesDao.getAllActivities().firstOrError().map {
        toDomain(it)
    }

    private fun toDomain(list: List<ActivityEntry>): List<Activity> {
        return ActivityMapper.mapList(list)
    }
}
