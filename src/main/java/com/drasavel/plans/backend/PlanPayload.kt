/*
 * Holds one plan as string fields plus nested lists of sub-plans, sub-plan days, title styles and
 * start-step phrases. toMap copies every field into a new map whose keys match the field names
 * exactly.
 */
package com.drasavel.plans.backend

import unnamed.Exclude

open class PlanPayload {
    var name = ""
    var description = ""
    var category = ""
    var img_background = ""
    var img_days_bg = ""
    var color_primary = ""
    var color_seconday = ""
    var sub_plans: ArrayList<SubPlanPayload> = arrayListOf()
    var sub_plan_days: ArrayList<SubPlanDayPayload> = arrayListOf()
    var style: String = ""
    var title_styles: ArrayList<TitleStylesPayload> = arrayListOf()
    var start_step_phrases: ArrayList<StartStepItemPayload> = arrayListOf()

    @Exclude
    fun toMap(): Map<String, Any> {
        val result = HashMap<String, Any>()
        result["name"] = name
        result["description"] = description
        result["category"] = category
        result["img_background"] = img_background
        result["img_days_bg"] = img_days_bg
        result["color_primary"] = color_primary
        result["color_seconday"] = color_seconday
        result["style"] = style
        // The four lists go into the map as the payload objects themselves. Their own toMap
        // methods are not called here.
        result["title_styles"] = title_styles
        result["sub_plans"] = sub_plans
        result["sub_plan_days"] = sub_plan_days
        result["start_step_phrases"] = start_step_phrases
        return result
    }
}
