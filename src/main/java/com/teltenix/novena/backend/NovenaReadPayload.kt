/*
 * Holds a single titled reading as two strings; toMap returns them under the "title" and "read"
 * keys.
 */
package com.teltenix.novena.backend

import unnamed.Exclude

class NovenaReadPayload {
    var title = ""
    var read = ""

    @Exclude
    fun toMap(): Map<String, Any> {
        val data = HashMap<String, Any>()
        data["title"] = title
        data["read"] = read
        return data
    }
}
