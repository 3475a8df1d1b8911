package unnamed

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class ActivityRepository(private val activitiesDao: ActivitiesDao): PlansRepository {

    /**
     * Maps the stored activity rows into domain activities.
     */
    override fun loadPlans(): Single<List<Activity>> = activitiesDao.getAllActivities().firstOrError().map {
        toDomain(it)
    }

    // Room refuses the main thread, so the row is written on the io scheduler.
    override fun saveActivity(activity: ActivityEntry): Completable =
        Completable.fromAction { activitiesDao.insertActivity(activity) }
            .subscribeOn(Schedulers.io())

    private fun toDomain(list: List<ActivityEntry>): List<Activity> {
        return ActivityMapper.mapList(list)
    }
}
