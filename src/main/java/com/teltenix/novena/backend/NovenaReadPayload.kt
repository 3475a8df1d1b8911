package com.teltenix.novena.backend

import unnamed.p20

class NovenaReadPayload {
    var title = ""
    var read = ""

    @p20
    fun toMap(): Map<String, Any> {
        // Keys match the property names; values default to empty strings.
        val data = HashMap<String, Any>()
        data["title"] = title
        data["read"] = read
        return data
    }
}
