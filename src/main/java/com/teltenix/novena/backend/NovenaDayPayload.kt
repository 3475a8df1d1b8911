/*
 * Holds one day's NovenaReadPayload texts; toMap returns them under "texts" without converting
 * each element.
 */
package com.teltenix.novena.backend

import unnamed.Exclude

class NovenaDayPayload {
    var texts = arrayListOf<NovenaReadPayload>()

    @Exclude
    fun toMap(): Map<String, Any> {
        val data = HashMap<String, Any>()
        data["texts"] = texts
        return data
    }

}
