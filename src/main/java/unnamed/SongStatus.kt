package unnamed

import com.drasavel.R

/**
 * Where a player stands, with the image its button shows (icon). The reader starts at Wide, the
 * player screen at Idle; Square is loading, Short playing and Tall paused.
 */
abstract class SongStatus(val icon: Int) {
    /**
     * Only Short shows the pause icon; every other state shows play.
     */
    object Wide : SongStatus(R.drawable.ic_play)
    object Square : SongStatus(R.drawable.ic_play)
    object Tall : SongStatus(R.drawable.ic_play)
    object Short : SongStatus(R.drawable.ic_pause)
    object Narrow : SongStatus(R.drawable.ic_play)

    // The names the player screen's view model uses.
    companion object {
        /**
         * The aliases return the same objects, so Idle is Narrow and Playing is Short.
         */
        val Idle: SongStatus get() = Narrow
        val Loading: SongStatus get() = Square
        val Playing: SongStatus get() = Short
        val Paused: SongStatus get() = Tall
    }
}
