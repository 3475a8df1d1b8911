package unnamed

interface ActivitiesUseCase {
    /**
     * Readings arrive as a stream of Activity2 lists.
     */
    fun getReadings(): Observable2<List<Activity2>>
}
