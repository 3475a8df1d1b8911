/*
 * Remote data: a config load that only signals completion, and a Book fetched by key.
 */
package unnamed

import io.reactivex.Completable
import io.reactivex.Single

interface RemoteSource {
    fun getConfig(): Completable
    fun fetchItem(key: String): Single<Book>
}
