package unnamed

/**
 * Immutable value that pairs a licence key with a merchant id.
 */
data class SubsAppBillingData(val licenceKey: String, val merchantId: String)
