// The billing keys read from the keys/subscription document, which the subscription screen builds
// BillingHelper with (the code's own type, missing from the tree).
package unnamed

data class Subscription(
    val licenceKey: String,
    val merchandId: String
)
