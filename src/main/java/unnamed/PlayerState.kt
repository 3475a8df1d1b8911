package unnamed

/**
 * The main screen's session state: Idle once the subscription status is known.
 */
sealed class PlayerState {

    object Stopped : PlayerState()
    object Idle : PlayerState()

}
