/*
 * One day of a novena: its readings, a done flag and a position, shown in lists under the
 * ViewTypes.NOVENA_DAY view type.
 */
package com.teltenix.novena.entity

import java.io.Serializable
import unnamed.ListItem
import unnamed.ViewTypes

class NovenaDay(
    var texts: List<NovenaDayRead>,
    var done: Boolean,
    var position: Int
) : Serializable, ListItem {
    override val viewType: Int get() {
        return Companion.type
    }

    companion object {
        val type: Int = ViewTypes.NOVENA_DAY
    }
}
