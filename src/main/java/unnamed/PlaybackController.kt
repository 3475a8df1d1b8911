/*
 * Contract for controlling playback and querying its state. It also extends Closeable, so it can
 * be used in use blocks.
 */
package unnamed

import java.io.Closeable

interface PlaybackController<T> : Closeable {
    fun setListener(listener: PlaybackListener)
    fun start()
    fun pause()
    fun stop()
    fun reset()
    fun resume()
    fun isPlaying(): Boolean
    fun isPrepared(): Boolean
}
