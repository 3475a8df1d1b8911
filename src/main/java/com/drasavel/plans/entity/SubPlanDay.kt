/*
 * Holds one sub-plan day's title, reading strings, locked and done flags and position, and reports
 * ViewTypes.SUB_PLAN_DAY as its view type.
 */
package com.drasavel.plans.entity

import java.io.Serializable
import unnamed.ListItem
import unnamed.ViewTypes

/**
 * done defaults to false, but position after it has no default, so leaving out done means passing
 * position by name.
 */
data class SubPlanDay(
        var title: String,
        var dayReads: List<String>,
        var locked: Boolean,
        var done: Boolean = false,
        var position: Int
) : Serializable, ListItem {

    override val viewType: Int get() {
        return TYPE
    }

    companion object {

        val TYPE = ViewTypes.SUB_PLAN_DAY
    }
}
