/*
 * Builds a Subscription from a billing payload's licenceKey and merchandId.
 */
package unnamed

import com.drasavel.subscription.model.SubsAppBillingPayload

object SubsPayloadMapper {
    fun mapPayload(appBillingPayload: SubsAppBillingPayload): Subscription {
        return Subscription(appBillingPayload.licenceKey, appBillingPayload.merchandId)
    }
}
