// The subscription screen's name for a product that BillingHelper lists: it hands the list on to the
// view model, which reads them as SkuDetails.
package unnamed

typealias Purchase = SkuDetails
