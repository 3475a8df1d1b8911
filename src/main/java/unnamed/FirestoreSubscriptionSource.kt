/*
 * Reads the document "subscription" in the "keys" collection once and maps it to a Subscription.
 */
package unnamed

import com.drasavel.subscription.model.SubsAppBillingPayload
import io.reactivex.Single

class FirestoreSubscriptionSource(private val fireStore: FirebaseFirestore) : SubscriptionRepository {

    /**
     * Only the first snapshot is used; if toObject returns null, as for a missing document, the !!
     * throws and the Single errors, as it also does if the stream ends with no item.
     */
    override fun getSubscription(): Single<Subscription> {
        return FirestoreObservable
            .observe(fireStore.collection("keys").document("subscription"))
            .first()
            .flatMap(::toResult)
            .map(::mapPayload)
            .firstOrError()
    }

    companion object {
        private fun toResult(payload: DocumentSnapshot): Observable<SubsAppBillingPayload> =
            Observable.just(payload.toObject(SubsAppBillingPayload::class.java)!!)

        private fun mapPayload(it: SubsAppBillingPayload): Subscription = SubsPayloadMapper.mapPayload(it)
    }
}
