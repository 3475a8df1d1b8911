/*
 * Describes one day by a title and a list of read strings, and toMap returns both under keys
 * matching the field names.
 */
package com.drasavel.plans.backend

import unnamed.Exclude

open class SubPlanDayPayload {
    var title = ""
    var day_reads: ArrayList<String> = arrayListOf()

    @Exclude
    fun toMap(): Map<String, Any> {
        val result = HashMap<String, Any>()
        result["title"] = title
        result["day_reads"] = day_reads
        return result
    }
}
