/*
 * Price display result: the annual, monthly and discount texts, or unavailable.
 */
package unnamed

sealed class PlanPrices {
    data class Info(val annualPrice: String, val monthlyPrice: String, val discount: String)
        : PlanPrices()
    object Unavailable : PlanPrices()
}
