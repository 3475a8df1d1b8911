package com.teltenix.novena.entity

import java.io.Serializable
import unnamed.ListItem
import unnamed.ViewTypes

/**
 * Serializable so that it can be put into navigation arguments; its view type is ViewTypes.NOVENA.
 */
class Novena(
    var name: String,
    var days: List<NovenaDay>,
    var quantityPrayers: Int
) : Serializable, ListItem {

    override val viewType: Int get() {
        return Companion.type
    }

    companion object {
        val type: Int = ViewTypes.NOVENA
    }

}
