package unnamed

/**
 * Stopped is currently the only state, so a when over this class needs just one branch.
 */
sealed class PlayerState {

    object Stopped : PlayerState()

}
