/*
 * Loads the user's activities and publishes them as one list: a title row, activity rows, and a
 * row for each year. loadActivities observes the use case on the injected scheduler and passes
 * results to buildItems. Failures go to the crash logger and out as error events. The row title
 * and colour both come from the activity's type string.
 */
package unnamed

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import com.drasavel.R
import io.reactivex.Scheduler

class JourneyViewModel(private val userUseCase: ActivitiesUseCase,
                       private val context: Context,
                       private val scheduler: Scheduler,
                       private val crashLogs: CrashLogger) : BaseViewModel() {

    private val mutableJourneys = SettableLiveData<ArrayList<ListItem>>()
    val journeys: LiveData<ArrayList<ListItem>> = mutableJourneys

    private val errorEvent = SettableLiveData<SingleEvent<Throwable>>()
    val errors: LiveData<SingleEvent<Throwable>> = errorEvent

    fun loadActivities() {
        addTo(userUseCase.getActivities()
            .observeOn(scheduler)
            .subscribe(::buildItems) { error ->
                crashLogs.log(error)
                errorEvent.update(Event(error))
            }, disposables())
    }

    /**
     * Completed plans and novenas share their open type's colour. Liturgy and any unknown type get
     * colorPrimary.
     */
    private fun getJourneyColor(type: String): Int {
        return when (type) {
            ActivityType.PLAN.value -> ContextCompat.getColor(context, R.color.journey_color_plan)
            ActivityType.PLAN_COMPLETED.value -> ContextCompat.getColor(context, R.color.journey_color_plan)
            ActivityType.NOVENA.value -> ContextCompat.getColor(context, R.color.journey_color_novena)
            ActivityType.NOVENA_COMPLETED.value -> ContextCompat.getColor(context, R.color.journey_color_novena)
            ActivityType.PRAYER.value -> ContextCompat.getColor(context, R.color.journey_color_prayer)
            ActivityType.TERCO.value -> ContextCompat.getColor(context, R.color.journey_color_terco)
            ActivityType.LITURGY.value -> ContextCompat.getColor(context, R.color.colorPrimary)
            else -> ContextCompat.getColor(context, R.color.colorPrimary)
        }
    }

    /**
     * Completed types get no day label. An unknown type reuses the plan title with a day label.
     */
    private fun getActivityTitle(type: String, day: Int) = when (type) {
        ActivityType.PLAN.value -> context.getString(R.string.plan_activity).formatDayLabel(day)
        ActivityType.PLAN_COMPLETED.value -> context.getString(R.string.plan_complete_activity)
        ActivityType.NOVENA.value -> context.getString(R.string.novena_activity).formatDayLabel(day)
        ActivityType.NOVENA_COMPLETED.value -> context.getString(R.string.novena_complete_activity)
        ActivityType.PRAYER.value -> context.getString(R.string.prayer_activity).formatDayLabel(day)
        ActivityType.TERCO.value -> context.getString(R.string.terco_activity).formatDayLabel(day)
        ActivityType.LITURGY.value -> context.getString(R.string.liturgy_activity).formatDayLabel(day)
        else -> context.getString(R.string.plan_activity).formatDayLabel(day)
    }

    /**
     * Day 0 means no day label, so the text goes through formatTitle. For day 3, the result is the
     * title, then " - ", then the day string formatted with 3.
     */
    private fun String.formatDayLabel(day: Int) =
        if (day == 0) this.formatTitle()
        else "${this} - ${context.getString(R.string.day, day)}"

    /**
     * groupBy keeps years in the order they first appear, and each year's entries are reversed.
     * For example, a and b in 2021 followed by c in 2020 give: title, b, a, 2021, c, 2020.
     */
    private fun buildItems(activities: List<Activity>) {
        val items = ArrayList<ListItem>().apply {
            add(TitleItem(context.getString(R.string.my_journey)))
        }
        // Date.getYear() counts from 1900
        activities.groupBy { it.date.year.plus(1900) }
            .forEach { (year, yearEntries) ->
                yearEntries.reversed().forEachIndexed { _, activity ->
                    with(activity) {
                        val title = getActivityTitle(type, day)
                        val color = getJourneyColor(type)
                        items.add(JourneyItem(title, description, color, date))
                    }
                }
                // The year row is added after that year's entries, not before them.
                items.add(YearJourney(year.toString()))
            }

        // Replaces the whole published list on each load.
        mutableJourneys.update(items)
    }
}
