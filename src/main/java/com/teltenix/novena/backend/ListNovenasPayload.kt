/*
 * Wraps a list of NovenaPayload under the "listNovenas" key; toMap stores the list itself, not its
 * elements' maps.
 */
package com.teltenix.novena.backend

import unnamed.Exclude

class ListNovenasPayload {
    var listNovenas = arrayListOf<NovenaPayload>()

    @Exclude
    fun toMap(): Map<String, Any> {
        val data = HashMap<String, Any>()
        data["listNovenas"] = listNovenas
        return data
    }

}
