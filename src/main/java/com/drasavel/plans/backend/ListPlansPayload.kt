/*
 * Wraps a list of plan payloads and exposes it as a map with the single key "plans".
 */
package com.drasavel.plans.backend

import unnamed.Exclude

open class ListPlansPayload {
    var plans: ArrayList<PlanPayload> = arrayListOf()

    @Exclude
    fun toMap(): Map<String, Any> {
        val result = HashMap<String, Any>()
        result["plans"] = plans
        return result
    }
}
