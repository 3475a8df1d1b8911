package unnamed

/**
 * Screen states with no payload; each is a singleton.
 */
sealed class ScreenState4 {
    object Idle : ScreenState4()

    object Loading : ScreenState4()

    object Empty : ScreenState4()
}
