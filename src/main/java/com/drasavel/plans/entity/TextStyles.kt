/*
 * Groups text with its font, color and size, all kept as strings.
 */
package com.drasavel.plans.entity

import java.io.Serializable

data class TextStyles(
        var text: String,
        var font: String,
        var color: String,
        var size: String
) : Serializable
