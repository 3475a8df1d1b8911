/*
 * Holds a sub-plan's names, card icon URL and resource name, color, days and start-step phrases,
 * with done defaulting to false, and reports ViewTypes.SUB_PLAN as its ListItem view type.
 */
package com.drasavel.plans.entity

import java.io.Serializable
import unnamed.ListItem
import unnamed.ViewTypes

data class SubPlan(
        var name: String,
        var planName: String,
        var imgIconCardUrl: String,
        var imgIconCardResourceName: String,
        var color: String,
        var subPlansDays: List<SubPlanDay>,
        var startStepPhrases: List<StartStepItem>,
        var done: Boolean = false
) : Serializable, ListItem {

    override val viewType: Int get() {
        return TYPE
    }

    companion object {

        val TYPE = ViewTypes.SUB_PLAN
    }
}
