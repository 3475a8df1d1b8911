/*
 * Use case that reads the subscription from the repository, subscribed on the given scheduler, and
 * stores the redeemed flag as a Boolean preference under a fixed key.
 */
package unnamed

class SubscriptionStatusImpl(
    private val subscriptionRepository: SubscriptionRepository,
    private val scheduler: RxScheduler,
    private val appPref: AppPreferences
): SubscriptionUseCase {

    override fun getSubscription(): Observable2<Subscription> =
        subscriptionRepository.getSubscription().subscribeOn(scheduler)

    override fun setRedeemed(isRedeemed: Boolean) =
        appPref.saveValue(PrefKeys.subscription, isRedeemed)
}
