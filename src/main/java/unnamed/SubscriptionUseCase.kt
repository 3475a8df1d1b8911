package unnamed

/**
 * Gives the billing keys and stores whether the user is premium.
 */
interface SubscriptionUseCase {
    fun getSubscription(): Observable2<Subscription>

    fun setRedeemed(isRedeemed: Boolean)
}
