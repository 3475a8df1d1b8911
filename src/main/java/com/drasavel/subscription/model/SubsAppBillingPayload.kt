/*
 * Holds a licence key and merchant id, and copies both into a new map keyed by their property
 * names.
 */
package com.drasavel.subscription.model

import java.util.HashMap
import unnamed.ExcludedFromMapping

class SubsAppBillingPayload{
    var licenceKey = ""
    var merchandId = ""

    @ExcludedFromMapping
    fun toMap(): Map<String, Any> {
        val map = HashMap<String, Any>()
        map["licenceKey"] = licenceKey
        map["merchandId"] = merchandId
        return map
    }
}
