// Stands in for the Rx wrapper of Firestore's snapshot listener that the repositories call (an
// RxFirestore-style library, not in the tree). A stream gives the document as it is now, on the
// subscribing thread, then again after each write through the store, and ends only when disposed.
package unnamed

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable

object FirestoreObservable {

    fun observeDocumentRef(documentReference: DocumentReference): Flowable<DocumentSnapshot> =
        Flowable.create({ source ->
            val emitter = source.serialize()
            val stop = documentReference.firestore.watch(documentReference) { emitter.onNext(it) }
            emitter.setCancellable { stop() }
            try {
                emitter.onNext(documentReference.firestore.read(documentReference))
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }, BackpressureStrategy.LATEST)

    fun observe(documentReference: DocumentReference): Observable<DocumentSnapshot> =
        observeDocumentRef(documentReference).toObservable()
}

fun observeDocumentRef(documentReference: DocumentReference): Flowable<DocumentSnapshot> =
    FirestoreObservable.observeDocumentRef(documentReference)

@JvmName("observeDocumentRefOf")
fun DocumentReference.observeDocumentRef(): Flowable<DocumentSnapshot> =
    FirestoreObservable.observeDocumentRef(this)

/** RxJava 1's first(), as FirestoreSubscriptionSource calls it on observe(): the first snapshot only. */
fun Observable<DocumentSnapshot>.first(): Observable<DocumentSnapshot> = take(1)
