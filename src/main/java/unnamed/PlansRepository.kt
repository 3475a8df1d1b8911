package unnamed

/**
 * Single source of the plan list, as an Observable2 stream of Activity2 items.
 */
interface PlansRepository {
    fun loadPlans(): Observable2<List<Activity2>>
}
