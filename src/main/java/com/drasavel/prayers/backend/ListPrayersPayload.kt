/*
 * Holds a list of prayer payloads; toMap returns that list, not a copy, under "listOracoes".
 */
package com.drasavel.prayers.backend

import unnamed.Exclude

class ListPrayersPayload {
    var listOracoes: ArrayList<PrayerPayload> = ArrayList()

    @Exclude
    fun toMap(): Map<String, Any> {
        val result = HashMap<String, Any>()
        result["listOracoes"] = listOracoes
        return result
    }

}
