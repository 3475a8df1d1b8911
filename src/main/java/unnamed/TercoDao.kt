package unnamed

import androidx.room.Dao
import io.reactivex.Flowable

/**
 * The tercos table under the names the repository calls; the queries are those of TercoRoomDao.
 */
@Dao
interface TercoDao : TercoRoomDao {
    /**
     * The default methods only rename; each returns the underlying query's Flowable as it is.
     */
    fun getTerco(name: String): Flowable<List<TercoData>> = getByName(name)

    fun getAllTercos(): Flowable<List<TercoData>> = getAll()

    fun getTercoByDay(day: Int): Flowable<List<TercoData>> = getByDay(day)
}
