/*
 * Serializable item with a title, a read string and positions, which default to empty.
 */
package com.teltenix.chaplet.entity

import java.io.Serializable

class TercoItem(
        val title: String,
        val read: String,
        val positions: List<Int> = ArrayList()
) : Serializable
