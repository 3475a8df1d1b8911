/*
 * Pairs a text string with a ref string, and toMap returns both under keys named like the fields.
 */
package com.drasavel.plans.backend

import unnamed.Exclude

open class StartStepItemContentPayload {
    var text: String = ""
    var ref: String = ""

    @Exclude
    fun toMap(): Map<String, Any> {
        val result = HashMap<String, Any>()
        result["text"] = text
        result["ref"] = ref
        return result
    }
}
