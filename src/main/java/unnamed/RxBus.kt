/*
 * Delivers any posted object to current subscribers through a serialized publish relay;
 * receive(clazz) filters by type.
 */
package unnamed

import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import unnamed.Observable

class RxBus {
    private val relay: Relay<Any> = PublishRelay.create<Any>().toSerialized()
    fun post(event: Any) { relay.accept(event) }
    fun receive(): Observable<Any> = relay
    fun <T: Any> receive(clazz: Class<T>): Observable<T> = receive().ofType(clazz)
}
