/*
 * Converts ActivityEntry records into Activity objects field by field, either one at a time or
 * over a whole list, and the list keeps its order.
 */
package unnamed

object ActivityMapper {
    fun toUserData(userData: ActivityEntry): Activity {
        return Activity(
            userData.activityNames,
            userData.type,
            userData.date,
            userData.duration
        )
    }

    fun mapList(list: List<ActivityEntry>): List<Activity> {
        return list.map {
            toUserData(it)
        }
    }
}
