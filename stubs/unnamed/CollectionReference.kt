// Stands in for Cloud Firestore's CollectionReference: a folder of the local document store.
package unnamed

class CollectionReference internal constructor(
    private val firestore: FirebaseFirestore,
    val id: String
) {

    fun document(documentPath: String): DocumentReference =
        DocumentReference(firestore, this, FirebaseFirestore.checkSegment(documentPath))
}
