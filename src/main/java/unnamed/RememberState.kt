package unnamed

/**
 * The day's remember card, or none.
 */
sealed class RememberState {
    /**
     * Show carries the card to draw; Empty means no card.
     */
    class Show(val saint: HomeCardItem) : RememberState()
    object Empty : RememberState()
}
