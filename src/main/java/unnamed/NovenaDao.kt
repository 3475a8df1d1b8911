/*
 * Data access contract for novenas: getAll and insert complete without a value, while favorites
 * and search emit lists.
 */
package unnamed

import com.teltenix.novena.entity.Novena
import io.reactivex.Completable
import io.reactivex.Single

interface NovenaDao {
    fun getAll(): Completable

    fun insert(novena: Novena, day: Int): Completable

    fun getFavorites(): Single<List<Novena>>

    fun search(id: String): Single<List<Novena>>
}
