// Stands in for a store product's details as the billing stand-in (BillingHelper) lists them.
package unnamed

class SkuDetails(
    val productId: String,
    /** The price as shown, currency first, e.g. "US$ 9.90". */
    val priceText: String,
    val priceValue: Double
)
