/*
 * Describes a sub-plan by its name, two image strings, a color and its own list of days. toMap
 * copies all five fields into a map and leaves the day list as payload objects.
 */
package com.drasavel.plans.backend

import unnamed.Exclude

open class SubPlanPayload {
    var name = ""
    var img_background = ""
    var img_days_bg = ""
    var color = ""
    var sub_plan_days: ArrayList<SubPlanDayPayload> = arrayListOf()

    @Exclude
    fun toMap(): Map<String, Any> {
        val result = HashMap<String, Any>()
        result["name"] = name
        result["img_background"] = img_background
        result["img_days_bg"] = img_days_bg
        result["color"] = color
        result["sub_plan_days"] = sub_plan_days
        return result
    }
}
