package unnamed

import androidx.room.Dao
import io.reactivex.Flowable

/**
 * The novenas table under the names the repository calls; the queries are those of NovenaStore.
 */
@Dao
interface NovenaRoomDao : NovenaStore {
    fun getAllNovenas(): Flowable<List<NovenaDto>> = observeAllNovenas()

    /**
     * Delegates to observeNovenasByTag with the same name.
     */
    fun getNovena(name: String): Flowable<List<NovenaDto>> = observeNovenasByTag(name)

    /**
     * Same write as saveNovena, only under the name the repository uses.
     */
    fun update(novena: NovenaDto) = saveNovena(novena)
}
