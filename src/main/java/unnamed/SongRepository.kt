package unnamed

import io.reactivex.Completable
import io.reactivex.Single
import java.util.Date

/**
 * Reactive song storage plus synchronous accessors for current song details.
 */
interface SongRepository {
    fun getAllSongs(): Single<List<Song>>

    fun addSong(song: Song): Completable

    fun removeSong(song: Song): Completable

    /**
     * Records when the track identified by this string was last played.
     */
    fun updateLastPlayed(track: String, date: Date): Completable

    fun getSongName(): String

    fun getSongId(): String

    fun getAlbumName(): String

    fun getCount(): Int

    fun getFirst(): String
}
