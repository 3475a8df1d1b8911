package unnamed

import com.drasavel.R

/**
 * String ids of the player screen.
 */
object StringIds {
    /**
     * The same id as R.string.player_time, under the player screen's name.
     */
    val player_time = R.string.player_time
}
