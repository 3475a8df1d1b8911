package unnamed

/**
 * Idle carries no data; InitBillint carries the subscription data.
 */
sealed class BillingState {
    data class InitBillint(val subsAppBillingData: Subscription) : BillingState()
    object Idle: BillingState()
}
