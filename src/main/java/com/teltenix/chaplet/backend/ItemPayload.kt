/*
 * Holds an item's title, read string and positions, and toMap puts each into a map under its own
 * property name.
 */
package com.teltenix.chaplet.backend

import unnamed.Exclude

class ItemPayload {
        val title: String = ""
        val read: String = ""
        val positions: ArrayList<Int> = ArrayList()

    @Exclude
    fun toMap(): Map<String, Any> {
        val result = HashMap<String, Any>()
        result["title"] = title
        result["read"] = read
        result["positions"] = positions
        return result
    }
}
