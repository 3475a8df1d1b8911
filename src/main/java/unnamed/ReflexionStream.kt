package unnamed

import io.reactivex.Single

/**
 * The main screen's source of the store (billing) keys.
 */
interface ReflexionStream {
    /**
     * One emission of the subscription that holds the billing keys.
     */
    fun getStoreKeys(): Single<Subscription>
}
