package unnamed

import io.reactivex.Single

/**
 * Reads the billing keys (keys/subscription) once.
 */
interface SubscriptionRepository {

    fun getSubscription(): Single<Subscription>

}
