/*
 * Contract for storing novenas: reading all of them or a search by query as Singles, and bulk
 * insert, bulk delete and per-day progress saving as Completables.
 */
package unnamed

import com.teltenix.novena.entity.Novena
import io.reactivex.Completable
import io.reactivex.Single

interface NovenaListRepository {
  fun saveProgress(entity: Novena, day: Int): Completable
  fun getNovenas(): Single<List<Novena>>
  fun searchNovenas(query: String): Single<List<Novena>>
  fun insertNovenas(novenas: List<Novena>): Completable
  fun deleteNovenas(novenas: List<Novena>): Completable
}
