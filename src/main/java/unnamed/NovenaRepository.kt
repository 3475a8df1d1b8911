/*
 * Contract with two Rx calls: getDay signals only completion or error, and observeByName emits a
 * single NovenaState.
 */
package unnamed

import com.teltenix.novena.entity.Novena
import io.reactivex.Completable
import io.reactivex.Single

interface NovenaRepository {

    fun getDay(novena: Novena, dayPosition: Int): Completable
    fun observeByName( novenaName: String): Single<NovenaState>

}
