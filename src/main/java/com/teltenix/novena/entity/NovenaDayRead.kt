/*
 * One titled reading; Serializable so a NovenaDay holding it stays serializable.
 */
package com.teltenix.novena.entity

import java.io.Serializable

class NovenaDayRead(
    var title: String,
    var read: String
) : Serializable
