/*
 * Serializable list entry for one terco with its texts, items, misteriesPositions, steps and day
 * values. Being Serializable lets it travel as an Intent extra, as TercoFlowActivity.createIntent
 * does. ListItem gives it a list view type.
 */
package com.teltenix.chaplet.entity

import unnamed.ListItem
import unnamed.ViewTypes
import java.io.Serializable

class Terco(
    var name: String,
    var imgBackground: String,
    var imgShadow: String,
    var soundUrl: String,
    var quantityPrayers: Int = 0,
    var items: List<TercoItem>,
    var misteriesPositions: List<Int>,
    var steps: ArrayList<TercoStepItem>,
    val lastStepPosition: Int,
    val numSteps: Int,
    val dayOne: String,
    val dayTwo: String,
    val dayWeekOne: Int,
    val dayWeekTwo: Int
): Serializable, ListItem {

    /**
     * Every Terco shares one list view type, ViewTypes.TERCO.
     */
    override val viewType: Int
    get() = TYPE

    companion object {
        val TYPE: Int = ViewTypes.TERCO
    }
}
