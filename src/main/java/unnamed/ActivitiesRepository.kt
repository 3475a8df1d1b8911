package unnamed

import io.reactivex.Single

class ActivitiesRepository(private val activitieDataSource: ActivitiesDataSource, private val appPref: AppPreferences,
                                               private val rxBus: RxBus
                                               ):
        ReminderRepository {
    /**
     * Reads straight from the data source; the preferences and bus are not used here.
     */
    override fun getReminders(): Single<List<Activity>> {
        return activitieDataSource.loadPlans()
    }


}
