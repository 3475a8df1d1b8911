/*
 * Holds a step's start position, end position and step count, and toMap puts each into a map under
 * its property name.
 */
package com.teltenix.chaplet.backend

import unnamed.Exclude

class StepPayload {
    val startPosition: Int =  0
    val endPosition: Int =  0
    val numSteps: Int =  0

    @Exclude
    fun toMap(): Map<String, Any> {
        val result = HashMap<String, Any>()
        result["startPosition"] = startPosition
        result["endPosition"] = endPosition
        result["numSteps"] = numSteps
        return result
    }
}
