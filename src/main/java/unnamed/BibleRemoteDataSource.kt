package unnamed

import com.example.bible.remote.model.ListBooksPayload
import io.reactivex.Single

/**
 * A Bible book from the store.
 */
interface BibleRemoteDataSource {
    fun getBook(abbrev: String): Single<BookEntity>
}

/**
 * Reads the book from `bible-{lang}/books` (lang from the LANGUAGE preference, "en" by default).
 */
class BibleSourceImpl(
    private val fireStore: FirebaseFirestore,
    private val appPref: AppPreferences
) : BibleRemoteDataSource {

    /**
     * firstOrError takes only the first snapshot and then stops listening.
     */
    override fun getBook(abbrev: String): Single<BookEntity> =
        FirestoreObservable.observeDocumentRef(
            fireStore.collection("bible-${appPref.getString("LANGUAGE", "en")}").document("books")
        )
            .firstOrError()
            .map { snapshot ->
                val payload = snapshot.toObject(ListBooksPayload::class.java)!!
                // A missing document (!!) or an unknown abbreviation (first) throws inside map, so
                // the Single ends with that error.
                BookMapper.mapBook(payload.listBooks.first { it.abbrev == abbrev })
            }
}
