/*
 * Builds a User from a billing payload, passing its original JSON and then its signature.
 */
package unnamed

import com.drasavel.feature.main.model.AppBillingPayload

object BillingPayloadMapper {
    fun toPurchase(appBillingPayload: AppBillingPayload): User {
        return User(appBillingPayload.originalJson, appBillingPayload.signature)
    }
}
