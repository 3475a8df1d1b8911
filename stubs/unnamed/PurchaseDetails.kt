// Stands in for the details of a purchase that the billing stand-in (BillingHelper) reports; a
// purchase is made only by a test (BillingHelper.recordPurchase).
package unnamed

class PurchaseDetails(
    val productId: String,
    val purchaseTime: Long
)
