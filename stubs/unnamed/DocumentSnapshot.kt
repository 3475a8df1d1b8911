// Stands in for Cloud Firestore's DocumentSnapshot: a document's content as read from the local
// store, mapped to the payload classes with Gson (field names are the JSON keys).
package unnamed

import com.google.gson.JsonObject

class DocumentSnapshot internal constructor(
    val reference: DocumentReference,
    private val data: JsonObject?
) {

    val id: String
        get() = reference.id

    fun exists(): Boolean = data != null

    /** Null when the document doesn't exist. */
    fun <T> toObject(valueType: Class<T>): T? =
        data?.let { reference.firestore.gson.fromJson(it, valueType) }
}
