package com.teltenix.chaplet.backend

import unnamed.Exclude

/**
 * The tercos-{lang}-v2/tercos document: the terco list under the single key "tercos".
 */
class ListTercoPayload {
    var tercos: ArrayList<TercoItemPayload> = ArrayList()

    @Exclude
    fun toMap(): Map<String, Any> {
        val result = HashMap<String, Any>()
        // The list goes in as is, not copied, so later changes to tercos show in the map.
        result["tercos"] = tercos
        return result
    }

}
