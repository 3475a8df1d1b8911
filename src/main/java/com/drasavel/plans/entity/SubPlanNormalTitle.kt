/*
 * Carries a plain title string and its color as a ListItem whose view type is always
 * ViewTypes.SUB_PLAN_NORMAL_TITLE.
 */
package com.drasavel.plans.entity

import java.io.Serializable
import unnamed.ListItem
import unnamed.ViewTypes

data class SubPlanNormalTitle(
        var title: String,
        var color: String
) : Serializable, ListItem {

    override val viewType: Int get() {
        return TYPE
    }

    companion object {

        val TYPE = ViewTypes.SUB_PLAN_NORMAL_TITLE
    }
}
