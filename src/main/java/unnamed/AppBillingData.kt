/*
 * Holds a licence key and merchant ID as one immutable value.
 */
package unnamed

data class AppBillingData(val licenceKey: String, val merchantId: String)
