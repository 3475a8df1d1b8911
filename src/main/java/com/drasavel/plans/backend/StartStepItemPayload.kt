/*
 * Groups the phrase entries of one start step, and toMap puts that list, unconverted, under
 * "phrases".
 */
package com.drasavel.plans.backend

import unnamed.Exclude

open class StartStepItemPayload {
    var phrases: ArrayList<StartStepItemContentPayload> = arrayListOf()

    @Exclude
    fun toMap(): Map<String, Any> {
        val result = HashMap<String, Any>()
        result["phrases"] = phrases
        return result
    }
}
