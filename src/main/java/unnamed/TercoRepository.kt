package unnamed

import com.teltenix.chaplet.entity.Terco
import io.reactivex.Completable
import io.reactivex.Single

interface TercoRepository {
    fun syncTercos(): Completable
    fun saveTerco(terco: Terco): Completable
    fun fetchTercos(): Single<List<Terco>>
    /**
     * Unlike fetchTercos, returns a TercoResult rather than a plain list.
     */
    fun getTercoItem(day: Int): Single<TercoResult>
    fun syncRemoteTercos(): Completable

    // Names the prayers list calls.
    fun sync(): Completable = syncTercos()
    val tercos: Single<List<Terco>>
        get() = fetchTercos()
}
