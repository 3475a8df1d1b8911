package unnamed

import io.reactivex.Completable
import io.reactivex.Single
import java.util.Date

/**
 * The stored reflexions, plus the day's reads that a new reflexion starts from.
 */
interface SongRepository {
    fun getReflexions(): Single<List<Reflexion>>

    fun saveReflexion(reflexion: Reflexion): Completable

    fun removeReflexion(reflexion: Reflexion): Completable

    /**
     * Moves the reflexion with this uuid to the given date.
     */
    fun updateDate(uuid: String, date: Date): Completable

    fun getSecondRead(): String

    fun getThirdRead(): String

    fun getLastRead(): String

    fun getReadCount(): Int

    fun getFirstRead(): String
}
