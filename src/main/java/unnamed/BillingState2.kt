/*
 * Billing state is either initialised with a User or empty.
 */
package unnamed

sealed class BillingState2 {
    data class InitBillint(val subsAppBillingData: User) : BillingState2()
    object Empty : BillingState2()
}
