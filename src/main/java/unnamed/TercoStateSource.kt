package unnamed

import com.teltenix.chaplet.entity.Terco
import io.reactivex.Completable
import io.reactivex.Single

/**
 * The rosary of the day and the count of prayed rosaries.
 */
interface TercoStateSource {
    /**
     * Emits one state per subscription, or the error.
     */
    fun observeState(): Single<TercoState>

    /**
     * Counts one more prayer of the given rosary.
     */
    fun toState(terco: Terco): Completable
}
