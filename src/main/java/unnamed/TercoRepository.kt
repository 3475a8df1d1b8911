package unnamed

import com.teltenix.chaplet.entity.Terco

interface TercoRepository {
    fun loadTercos(): Completable
    fun addPrayer(terco: Terco): Completable
    fun getTercos(): Single<List<Terco>>
    /**
     * Unlike getTercos, returns a TercoResult rather than a plain list.
     */
    fun getTercosByDay(day: Int): Single<TercoResult>
    fun clearTercos(): Completable
}
