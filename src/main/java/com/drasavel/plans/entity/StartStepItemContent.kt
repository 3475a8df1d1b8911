/*
 * Pairs a text string with a ref string; Serializable, so it can be passed whole.
 */
package com.drasavel.plans.entity

import java.io.Serializable

data class StartStepItemContent(
        var text: String,
        var ref: String
) : Serializable
