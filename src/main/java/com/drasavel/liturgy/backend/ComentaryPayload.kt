package com.drasavel.liturgy.backend

import unnamed.Exclude

/**
 * Holds a commentary's title and description and flattens them into a string-keyed map.
 */
class ComentaryPayload {
    var title: String = ""
    var description: String = ""

    @Exclude
    fun toMap(): Map<String, Any> = hashMapOf(
        "title" to title,
        "description" to description
    )
}
