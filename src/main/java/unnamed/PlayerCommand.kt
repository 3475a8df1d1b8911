package unnamed

/**
 * Play and Pause carry an image id; Stop carries none.
 */
sealed class PlayerCommand {
    data class Play(val image: Int): PlayerCommand()
    object Stop: PlayerCommand()
    data class Pause(val image: Int): PlayerCommand()
}
