package unnamed

/**
 * Idle carries no data; InitBilling carries the subscription data.
 */
sealed class BillingState {
    data class InitBilling(val subsAppBillingData: Subscription) : BillingState()
    object Idle: BillingState()
}
