package unnamed

interface PrayerAction {
    fun observeEvents(): Observable2<Event>

    /**
     * ShowPrayer carries the progress to display, while Dismiss carries nothing.
     */
    sealed class Event {
        data class ShowPrayer(val prayer: Prayer): Event()
        object Dismiss: Event()
    }
}
