package com.drasavel.liturgy.backend

import unnamed.MapExport

/**
 * Fields default to empty strings, so toMap never holds nulls.
 */
class ComentaryPayload {
    var title: String = ""
    var description: String = ""

    @MapExport
    fun toMap(): Map<String, Any> = hashMapOf(
        "title" to title,
        "description" to description
    )
}
