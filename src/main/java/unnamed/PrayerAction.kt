package unnamed

interface PrayerAction {
    fun observeEvents(): Observable2<Event>

    /**
     * SHOW carries the progress to display, while Dismiss carries nothing.
     */
    sealed class Event {
        data class SHOW(val prayer: UserProgress): Event()
        object Dismiss: Event()
    }
}
