package unnamed

/**
 * Screens opened from the profile's slide-in menu.
 */
sealed class NavigationEvent {
    /**
     * Objects with no data: the event type alone picks the screen.
     */
    object Feedback : NavigationEvent()
    object Journey : NavigationEvent()
    object MyReflexions : NavigationEvent()
}
