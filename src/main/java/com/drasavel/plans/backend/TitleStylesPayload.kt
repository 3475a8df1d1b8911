/*
 * Carries one text with its font, color and size, all kept as strings. toMap returns the four
 * values under keys matching the field names.
 */
package com.drasavel.plans.backend

import unnamed.Exclude

open class TitleStylesPayload{
    var text: String = ""
    var font: String = ""
    var color: String = ""
    var size: String = ""

    @Exclude
    fun toMap(): Map<String, Any> {
        val result = HashMap<String, Any>()
        result["text"] = text
        result["font"] = font
        result["color"] = color
        result["size"] = size
        return result
    }
}
