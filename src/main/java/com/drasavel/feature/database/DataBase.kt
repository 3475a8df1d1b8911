/*
 * Holds seven nullable text and number fields and flattens them into a map keyed by field name.
 */
package com.drasavel.feature.database

open class DataBase {

    var date: String? = null
    var quantity: Int? = null
    var first: String? = null
    var second: String? = null
    var gospel: String? = null
    var psalm: String? = null
    var phrase: String? = null

    fun toMap(): Map<String, Any> {
        val result = HashMap<String, Any>()
        // Every field must be set before toMap is called, because any null makes the !! operator
        // throw a NullPointerException.
        result["date"] = date!!
        result["quantity"] = quantity!!
        result["first"] = first!!
        result["second"] = second!!
        result["gospel"] = gospel!!
        result["psalm"] = psalm!!
        result["phrase"] = phrase!!
        return result
    }
}
