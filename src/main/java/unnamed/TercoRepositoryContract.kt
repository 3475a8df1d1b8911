package unnamed

import com.teltenix.chaplet.entity.Terco
import io.reactivex.Completable
import io.reactivex.Single

/**
 * The local rosary store (Tercos.db), as TercoRepositoryImpl offers it.
 */
interface TercoRepositoryContract {
    fun addPrayer(terco: Terco): Completable
    fun getAllTercos(): Single<List<Terco>>
    /**
     * It returns a list, so one day can give no rosary or several.
     */
    fun getTercoByDay(day: Int): Single<List<Terco>>
    fun saveTercos(tercos: List<Terco>): Completable
    fun insertTercos(tercos: List<Terco>): Completable
}
