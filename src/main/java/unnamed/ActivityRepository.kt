package unnamed

class ActivityRepository(private val activitiesDao: ActivitiesDao): PlansRepository {

    /**
     * Maps the stored activity rows into domain activities.
     */
    override fun loadPlans(): p92<List<Activity>> = activitiesDao.getAllActivities().e().r {
        toDomain(it)
    }

    private fun toDomain(list: List<ActivityDao>): MutableList<Activity> {
        return ActivityMapper.map(list)
    }
}
