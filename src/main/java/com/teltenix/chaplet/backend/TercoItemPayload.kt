/*
 * Holds one terco's name, image and sound strings, item and step payload lists,
 * misteriesPositions, day strings, day numbers and step counters.
 */
package com.teltenix.chaplet.backend

import unnamed.Exclude

class TercoItemPayload {
        val name: String = ""
        val img_background: String = ""
        val img_shadow: String = ""
        val sound_url: String = ""
        val items: ArrayList<ItemPayload> = ArrayList()
        val misteriesPositions: ArrayList<Int> = ArrayList()
        val dayOne: String = ""
        val dayTwo: String = ""
        val dayWeekOne: Int = 0
        val dayWeekTwo: Int = 0
        val steps: ArrayList<StepPayload> = ArrayList()
        val lastStepPosition: Int = 0
        val numSteps: Int = 0

    /**
     * Builds a flat map with all thirteen properties, each under its own property name. The items
     * and steps values go in as the payload lists themselves, not as maps from their own toMap.
     */
    @Exclude
    fun toMap(): Map<String, Any> {
        val result = HashMap<String, Any>()
        result["name"] = name
        result["img_background"] = img_background
        result["img_shadow"] = img_shadow
        result["items"] = items
        result["misteriesPositions"] = misteriesPositions
        result["sound_url"] = sound_url
        result["dayOne"] = dayOne
        result["dayTwo"] = dayTwo
        result["dayWeekOne"] = dayWeekOne
        result["dayWeekTwo"] = dayWeekTwo
        result["steps"] = steps
        result["lastStepPosition"] = lastStepPosition
        result["numSteps"] = numSteps
        return result
    }

}
