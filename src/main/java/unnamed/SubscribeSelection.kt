package unnamed

/**
 * The plan chosen on the subscription screen.
 */
sealed class SubscribeSelection {
    /**
     * These are objects, so a selection compares by identity; only these two exist.
     */
    object Annual : SubscribeSelection()
    object Monthly : SubscribeSelection()
}
