/*
 * Wraps a whole Plan as a ListItem whose view type is always ViewTypes.SUB_PLAN_CUSTOM_TITLE.
 */
package com.drasavel.plans.entity

import java.io.Serializable
import unnamed.ListItem
import unnamed.ViewTypes

data class SubPlanCustomTitle(
        var plan: Plan
) : Serializable, ListItem {

    override val viewType: Int get() {
        return TYPE
    }

    companion object {

        val TYPE = ViewTypes.SUB_PLAN_CUSTOM_TITLE
    }
}
