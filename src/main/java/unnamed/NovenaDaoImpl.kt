/*
 * Keeps the local novena list filled from a Firestore document. getAll decides whether to
 * download, and both read methods run getAll first, so any read may trigger a fetch. Downloaded
 * lists go to the repository's insert, and progress goes to saveProgress. A failure of the remote
 * config counts as no update, and a failed fetch becomes an empty list, so neither surfaces as an
 * error.
 */
package unnamed

import com.teltenix.novena.backend.ListNovenasPayload
import com.teltenix.novena.backend.NovenaPayload
import com.teltenix.novena.entity.Novena
import com.teltenix.novena.entity.NovenaDay
import com.teltenix.novena.entity.NovenaDayRead
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Novenas from the novenas-{lang}/novenas document, kept in Novenas.db with the user's progress.
 */
class NovenaDaoImpl(
    private val fireStore: FirebaseFirestore,
    private val novenaRepository: NovenaListRepository,
    private val appPref: AppPreferences,
    private val remoteConfig: StateSource
) : NovenaDao {

    /**
     * Downloads the novenas when none are stored or the remote config asks for an update; saved
     * progress is carried over.
     */
    override fun getAll(): Completable {
        // A download runs when the stored list is empty or the first remote-config state flags a
        // forced update. With three novenas stored and no flag, nothing is fetched.
        return Single.zip(
            novenaRepository.getNovenas(),
            checkUpdate(),
            { stored: List<Novena>, update: Boolean -> stored.isEmpty() || update }
        ).flatMapCompletable { download ->
            if (download) {
                // An empty result leaves the stored novenas as they are; every fetch error also
                // yields an empty result.
                getNovenasRemote().flatMapCompletable { novenas ->
                    if (novenas.isEmpty()) Completable.complete() else novenaRepository.insertNovenas(novenas)
                }
            } else {
                Completable.complete()
            }
        }
    }

    override fun insert(novena: Novena, day: Int): Completable =
        novenaRepository.saveProgress(novena, day)

    // Reads download first, as prayers and rosaries do on their first use.
    override fun getFavorites(): Single<List<Novena>> = getAll().andThen(novenaRepository.getNovenas())

    override fun search(id: String): Single<List<Novena>> = getAll().andThen(novenaRepository.searchNovenas(id))

    private fun checkUpdate(): Single<Boolean> {
        return remoteConfig.observeState()
            .map { it.isForceUpdateNovena }
            .firstOrError()
            .onErrorReturnItem(false)
    }

    private fun getNovenasRemote(): Single<List<Novena>> {
        // The language comes from the LANGUAGE preference, defaulting to en, which gives the
        // collection novenas-en.
        val language = appPref.getString("LANGUAGE", "en")
        val document = fireStore.collection("novenas-$language").document(DOCUMENT)
        return observeDocumentRef(document)
            .firstOrError()
            .map { it.toObject(ListNovenasPayload::class.java)?.listNovenas?.map(::toNovena) ?: listOf() }
            .onErrorReturnItem(listOf())
    }

    companion object {
        private const val DOCUMENT = "novenas"

        /**
         * Every day starts not done and takes its index in the payload as its position; the prayer
         * count starts at 0.
         */
        private fun toNovena(payload: NovenaPayload) = Novena(
            name = payload.title,
            days = payload.days.mapIndexed { index, day ->
                NovenaDay(
                    texts = day.texts.map { NovenaDayRead(it.title, it.read) },
                    done = false,
                    position = index
                )
            },
            quantityPrayers = 0
        )
    }
}
