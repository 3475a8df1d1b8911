/*
 * A plain prayer record whose five string fields default to empty; toMap puts each into a new map
 * keyed by its property name.
 */
package com.drasavel.prayers.backend

import unnamed.Exclude

class PrayerPayload {
    var name: String = ""
    var main_category: String = ""
    var category: String = ""
    var read: String = ""
    var sound_url: String = ""

    @Exclude
    fun toMap(): Map<String, Any> {
        val result = HashMap<String, Any>()
        result["name"] = name
        result["category"] = category
        result["main_category"] = main_category
        result["read"] = read
        result["sound_url"] = sound_url
        return result
    }
}
