/*
 * Exposes a stream of TercoState and a Completable that switches to a given Terco.
 */
package unnamed

import com.teltenix.chaplet.entity.Terco

interface Navigator {
    fun observeState(): Observable<TercoState>

    fun toState(terco: Terco): Completable
}
