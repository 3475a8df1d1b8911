/*
 * Serializable step holding start and end positions and a step count.
 */
package com.teltenix.chaplet.entity

import java.io.Serializable

class TercoStepItem(
    val startPosition: Int,
    val endPosition: Int,
    val numSteps: Int
) : Serializable
