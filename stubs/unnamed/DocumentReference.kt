// Stands in for Cloud Firestore's DocumentReference: one JSON file of the local document store.
// Tasks complete before they are returned; their listeners run on the main thread, as Firestore's do.
package unnamed

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class DocumentReference internal constructor(
    internal val firestore: FirebaseFirestore,
    val parent: CollectionReference,
    val id: String
) {

    val path: String
        get() = "${parent.id}/$id"

    fun get(): Task<DocumentSnapshot> =
        try {
            Tasks.forResult(firestore.read(this))
        } catch (e: Exception) {
            Tasks.forException(e)
        }

    /** Replaces the document with [data], a map or an object that Gson writes as a JSON object. */
    fun set(data: Any): Task<Void?> =
        try {
            val json = firestore.gson.toJsonTree(data)
            require(json.isJsonObject) { "a document must be a map or an object, not $data" }
            firestore.write(this, json.asJsonObject)
            Tasks.forResult<Void?>(null)
        } catch (e: Exception) {
            Tasks.forException(e)
        }
}
