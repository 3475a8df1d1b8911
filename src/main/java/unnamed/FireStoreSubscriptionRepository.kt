/*
 * Reads the "subscription" document of the "keys" collection and turns it into a User. The
 * snapshot stream is cut to its first emission, converted to AppBillingPayload, then mapped by
 * UserMapper.
 */
package unnamed

import com.drasavel.feature.main.model.AppBillingPayload
import unnamed.DocumentSnapshot
import unnamed.FirebaseFirestore
import io.reactivex.Single

class FireStoreSubscriptionRepository(
    private val fireStore: FirebaseFirestore
) : SubscriptionRepository {

    override fun getUser(): Single<User> {
        val docRef = fireStore.collection("keys").document(DOCUMENT_KEYS)
        return observeDocumentRef(docRef)
            .firstOrError()
            .flatMap { it.toPayloadSingle() }
            .map { it.toUser() }
    }

    private fun DocumentSnapshot.toPayloadSingle(): Single<AppBillingPayload> {
        // If toObject returns null, the !! throws inside flatMap, so the Single from getUser ends
        // in an error instead of emitting.
        return Single.just(toObject(AppBillingPayload::class.java)!!)
    }

    private fun AppBillingPayload.toUser(): User {
        return UserMapper.map(this)
    }

    companion object {
        private const val DOCUMENT_KEYS = "subscription"
    }
}
