package com.teltenix.novena.entity

import com.teltenix.novena.R
import java.io.Serializable
import unnamed.ListItem

/**
 * Serializable so that it can be put into navigation arguments; the view type is its layout.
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
        val type: Int = R.layout.item_novena
    }

}
