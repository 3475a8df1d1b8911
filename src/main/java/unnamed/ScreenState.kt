package unnamed

/**
 * Screen states: Show holds the liturgy to display, Empty holds no data.
 */
sealed class ScreenState {
    /**
     * Show wraps one DailyItem; Empty is a singleton for no data.
     */
    data class Show(val liturgy: DailyItem) : ScreenState()
    object Empty : ScreenState()
}
