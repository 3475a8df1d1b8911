/*
 * Holds a JSON string and its signature, both empty by default.
 */
package com.drasavel.feature.main.model

class AppBillingPayload {

    var originalJson: String = ""
    var signature: String = ""

}
