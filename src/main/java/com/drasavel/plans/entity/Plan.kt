/*
 * Room entity for the plans table that also serves as a list item.
 */
package com.drasavel.plans.entity

import androidx.annotation.NonNull
import androidx.room.Entity
import androidx.room.PrimaryKey
import unnamed.ViewTypes
import unnamed.ListItem
import java.io.Serializable

/**
 * Rows are keyed by name, so two plans with the same name map to one row. The done flag starts as
 * false.
 */
@Entity(tableName = "plans")
data class Plan (
    @PrimaryKey @NonNull
    var name: String,
    var description: String,
    var category: String,
    var imgIconCardUrl: String,
    var imgIconCardResourceName: String,
    var colorPrimary: String,
    var colorSecondary: String,
    var style: String,
    var textStyles: List<TextStyles>,
    var subPlans: List<SubPlan>,
    var subPlansDays: List<SubPlanDay>,
    var startStepPhrases: List<StartStepItem>,
    var done: Boolean = false
): Serializable, ListItem {
    companion object {
        val TYPE = ViewTypes.PLAN
    }
    /**
     * Returns the companion TYPE, so every Plan reports the same view type.
     */
    override val viewType: Int get() {
        return TYPE
    }
}
