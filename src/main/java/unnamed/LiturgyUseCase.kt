/*
 * Contract for fetching liturgy screen state, optionally by name and date, along with saints,
 * settings and remember state, as Rx streams.
 */
package unnamed

import io.reactivex.Completable
import io.reactivex.Single
import java.util.Date

interface LiturgyUseCase {

    fun getLiturgy(): Single<ScreenState>

    fun getLiturgyByDate(liturgyName: String, date: Date): Single<ScreenState>

    fun getSaints(): Single<Saint>

    fun getSettings(): Completable

    fun getRemember(): Single<RememberState>

}
