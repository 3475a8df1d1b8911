/*
 * Holds one start step's phrases and is Serializable, so a serialized Plan can include it.
 */
package com.drasavel.plans.entity

import java.io.Serializable

data class StartStepItem(
    var phrases: List<StartStepItemContent>
): Serializable
