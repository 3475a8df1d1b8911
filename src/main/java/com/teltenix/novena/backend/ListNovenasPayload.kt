package com.teltenix.novena.backend

import unnamed.p20

class ListNovenasPayload {
    var listNovenas = arrayListOf<NovenaPayload>()

    @p20
    fun toMap(): Map<String, Any> {
        // The list is stored as it is, not copied or converted to maps.
        val data = HashMap<String, Any>()
        data["listNovenas"] = listNovenas
        return data
    }

}
