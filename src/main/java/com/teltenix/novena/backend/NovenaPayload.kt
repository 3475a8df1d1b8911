/*
 * Pairs a novena title with its day payloads; toMap exposes both under "title" and "days", leaving
 * the days unconverted.
 */
package com.teltenix.novena.backend

import unnamed.Exclude

class NovenaPayload {
    var title = ""
    var days = arrayListOf<NovenaDayPayload>()

    @Exclude
    fun toMap(): Map<String, Any> {
        val data = HashMap<String, Any>()
        data["title"] = title
        data["days"] = days
        return data
    }
}
