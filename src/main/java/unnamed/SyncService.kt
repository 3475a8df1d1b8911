/*
 * Serves liturgy data from the local repository, switching to a Firestore document in a
 * language-specific collection only when the filtered local stream completes without a non-empty
 * list. Both getters save the first DailyItem and emit it as LiturgyResult.Success. getLiturgy
 * also writes that item's readings into preferences. getLiturgyForDate skips the preferences and
 * stamps fetched data with the given date instead of the current time. Any failure in the chain
 * becomes a LiturgyResult.Error item instead of an error signal.
 */
package unnamed

import com.drasavel.liturgy.backend.LiturgyPayload
import unnamed.DocumentReference
import unnamed.DocumentSnapshot
import unnamed.FirebaseFirestore
import java.util.Calendar
import java.util.Date

class SyncService(
    private val fireStore: FirebaseFirestore,
    private val liturgyDataSource: LiturgyRepository,
    private val appPref: AppPreferences
) : SyncUseCase {

    override fun observeAll() = liturgyDataSource.observeAll()

    /**
     * fetchDocument(date) is called while the chain is assembled, but its result is subscribed to
     * only if the filtered local stream completes empty. onErrorReturn emits one error result and
     * then completes the stream.
     */
    override fun getLiturgy(date: String): Observable<LiturgyResult> =
        liturgyDataSource.observeByKey(date) // Check local cache first
            .filter { it.isNotEmpty() } // get only non empty lists
            .switchIfEmpty(fetchDocument(date)) // If the list is empty, search on firestore
            .flatMap { it.resolveLiturgy() } // Saves the result and converts it to LiturgyResult
            .onErrorReturn { it.toErrorResult() } // Returns an error result

    override fun getLiturgyForDate(date: String, dateTime: Date): Observable<LiturgyResult> =
        liturgyDataSource.observeByKey(date) // Check local cache first
            .filter { it.isNotEmpty() } // get only non empty lists
            .switchIfEmpty(fetchDocumentForDate(date, dateTime)) // If the list is empty, search on firestore
            .flatMap { it.resolveLiturgyNoCache() } // Saves the result without storing the reads in the preferences
            .onErrorReturn { it.toErrorResult() } // Returns an error result

    /**
     * Same fetch as fetchDocument, but the mapped item carries the caller's date instead of the
     * current time.
     */
    private fun fetchDocumentForDate(document: String, date: Date): Observable<List<DailyItem>> =
        FirestoreObservable.observeDocumentRef(getLiturgyDocument(document))
            .toObservable()
            .map { payload -> payload.toLiturgyForDate(document, date) }

    private fun fetchDocument(document: String): Observable<List<DailyItem>> =
        FirestoreObservable.observeDocumentRef(getLiturgyDocument(document))
            .toObservable()
            .map { payload -> payload.toLiturgy(document) }

    /**
     * The collection name includes the LANGUAGE preference with en as the default, for example
     * liturgy-en. The document id is the date key passed in.
     */
    private fun getLiturgyDocument(document: String): DocumentReference {
        val collection = "liturgy-${appPref.getString("LANGUAGE", "en")}"
        return fireStore.collection(collection)
            .document(document)
    }

    /**
     * The !! throws when toObject returns null. Because it runs inside map, the exception reaches
     * onErrorReturn as an error result.
     */
    private fun DocumentSnapshot.toLiturgy(document: String) =
        listOf(
            this.toObject(LiturgyPayload::class.java)!!
                .let { PayloadMapper.mapLiturgy(it, document, Calendar.getInstance().time) }
        )

    private fun DocumentSnapshot.toLiturgyForDate(document: String, date: Date) =
        listOf(
            this.toObject(LiturgyPayload::class.java)!!
                .let { PayloadMapper.mapLiturgy(it, document, date) }
        )

    /**
     * Only the first item is used, and an empty list yields an Error wrapping a bare Throwable.
     * The success result follows the save Completable, so a failed save also ends as an error
     * result.
     */
    private fun List<DailyItem>.resolveLiturgyNoCache(): Observable<LiturgyResult> =
        this.firstOrNull()
            ?.let { daily ->
                liturgyDataSource.save(daily)
                    .andThen(Observable.just(daily.toSuccessResult()))
            }
            ?: Observable.just<LiturgyResult>(LiturgyResult.Error(Throwable()))

    private fun List<DailyItem>.resolveLiturgy(): Observable<LiturgyResult> =
        this.firstOrNull()
            ?.let { daily ->
                daily.saveLiturgyPrefs()
                // Preferences are already written by this point, when the flatMap mapper runs. If
                // that write throws, the save is never reached and the chain emits an error
                // result.
                liturgyDataSource.save(daily)
                    .andThen(Observable.just(daily.toSuccessResult()))
            }
            ?: Observable.just<LiturgyResult>(LiturgyResult.Error(Throwable()))

    /**
     * With more than three reads, reads 0 to 3 are stored as first, second, third and last with
     * count 4; for example, 5 reads leave the fifth unsaved. With three or fewer, reads 0 to 2
     * become first, second and last with count 3. Fewer than three reads throw
     * IndexOutOfBoundsException.
     */
    private fun DailyItem.saveLiturgyPrefs() {
        if (reads.size > 3){
            appPref.saveValue(PrefKeys.firstRead, reads[0].read)
            appPref.saveValue(PrefKeys.secondRead, reads[1].read)
            appPref.saveValue(PrefKeys.thirdRead, reads[2].read)
            appPref.saveValue(PrefKeys.lastRead, reads[3].read)
            appPref.saveValue(PrefKeys.readCount, 4)
        }else {
            appPref.saveValue(PrefKeys.firstRead, reads[0].read)
            appPref.saveValue(PrefKeys.secondRead, reads[1].read)
            appPref.saveValue(PrefKeys.lastRead, reads[2].read)
            appPref.saveValue(PrefKeys.readCount,3)
        }
    }

    private fun DailyItem.toSuccessResult(): LiturgyResult = LiturgyResult.Success(this)

    private fun Throwable.toErrorResult(): LiturgyResult = LiturgyResult.Error(this)
}
