package unnamed

import io.reactivex.Scheduler
import io.reactivex.Single

/**
 * Reads the billing keys from the subscription document, on the given scheduler.
 */
class ReflexionStreamImpl(
    private val subscriptionRepository: SubscriptionRepository,
    private val scheduler: Scheduler
) : ReflexionStream {

    /**
     * subscribeOn runs the repository call on the injected scheduler instead of the caller's
     * thread.
     */
    override fun getStoreKeys(): Single<Subscription> =
        subscriptionRepository.getSubscription().subscribeOn(scheduler)
}
