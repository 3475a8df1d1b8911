// Stands in for Cloud Firestore's client (firebase-firestore is not served here). Each document is
// a JSON file, LocalServices.storeFolder/<collection>/<document>.json: reads give what the file
// holds (no file: the document doesn't exist) and writes replace it.
package unnamed

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import localservices.LocalServices
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

class FirebaseFirestore private constructor() {

    internal val gson = Gson()

    /** Open snapshot streams: the document path and what to call with each new snapshot. */
    private val watchers = CopyOnWriteArrayList<Watcher>()

    fun collection(collectionPath: String): CollectionReference =
        CollectionReference(this, checkSegment(collectionPath))

    internal fun read(document: DocumentReference): DocumentSnapshot {
        val file = fileOf(document)
        val data = if (file.exists()) JsonParser.parseString(file.readText()).asJsonObject else null
        return DocumentSnapshot(document, data)
    }

    internal fun write(document: DocumentReference, data: JsonObject) {
        val file = fileOf(document)
        synchronized(this) {
            file.parentFile?.mkdirs()
            val part = File(file.path + ".part")
            part.writeText(gson.toJson(data))
            if (!part.renameTo(file)) {
                part.delete()
                throw IllegalStateException("can't write ${file.path}")
            }
        }
        val snapshot = DocumentSnapshot(document, data)
        watchers.filter { it.path == document.path }.forEach { it.onChange(snapshot) }
    }

    /** Calls [onChange] after each write of the document until the returned function is called. */
    internal fun watch(document: DocumentReference, onChange: (DocumentSnapshot) -> Unit): () -> Unit {
        val watcher = Watcher(document.path, onChange)
        watchers.add(watcher)
        return { watchers.remove(watcher) }
    }

    private fun fileOf(document: DocumentReference): File =
        File(File(LocalServices.storeFolder, document.parent.id), "${document.id}.json")

    private class Watcher(val path: String, val onChange: (DocumentSnapshot) -> Unit)

    companion object {
        private val shared by lazy { FirebaseFirestore() }

        @JvmStatic
        fun getInstance(): FirebaseFirestore = shared

        /** One path segment: a collection or document id, used as a file name. */
        internal fun checkSegment(segment: String): String {
            require(segment.isNotBlank() && '/' !in segment && '\\' !in segment && segment != "." && segment != "..") {
                "unsupported path segment: $segment"
            }
            return segment
        }
    }
}
