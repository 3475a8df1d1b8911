/*
 * Provides terco storage over TercoDao and a remote document. TercoRepositoryImpl reads one
 * snapshot from each DAO stream with firstOrError and performs its writes inside doOnSuccess.
 * DefaultTercoRepository combines it with a Firestore document chosen by the stored language and a
 * force-update flag from remoteConfig. fetchTercos replaces local data with the remote list when
 * that flag is set, whereas syncTercos inserts the remote list only into empty storage. Remote
 * failures turn into empty lists or Unknown results instead of errors.
 */
package unnamed

import com.teltenix.chaplet.backend.ListTercoPayload
import com.teltenix.chaplet.entity.Terco
import io.reactivex.Completable
import io.reactivex.Single

internal class TercoRepositoryImpl(
        private val tercoDao: TercoDao,
        private val appPref: AppPreferences,
        private val rxBus: RxBus) : TercoRepositoryContract {

    /**
     * Only the first row with a matching name is incremented and rewritten; for example, a count
     * of 3 is saved as 4. With no matching row nothing is written, and the call still completes.
     */
    override fun addPrayer(terco: Terco): Completable =
            tercoDao.getTerco(terco.name)
                    .firstOrError()
                    .doOnSuccess { list ->
                        list.firstOrNull()?.let {
                            val quantity = it.quantityPrayers + 1
                            it.quantityPrayers = quantity
                            tercoDao.addTerco(it)
                        }
                    }
                    .ignoreElement()

    override fun getAllTercos(): Single<List<Terco>> =
            tercoDao.getAllTercos()
                    .firstOrError()
                    .map { TercoMapper.toTercoList(it) }

    override fun getTercoByDay(day: Int): Single<List<Terco>> =
            tercoDao.getTercoByDay(day)
                    .firstOrError()
                    .map { TercoMapper.toTercoList(it) }

    /**
     * The incoming Terco objects are mutated in place before the whole table is replaced. For
     * example, if "A" is stored with count 5, an incoming "A" with count 0 is saved with 5.
     */
    override fun saveTercos(tercos: List<Terco>): Completable =
            tercoDao.getAllTercos()
                    .firstOrError()
                    .doOnSuccess { savedTercos ->
                        // carry over the prayer counts already stored for tercos with the same name
                        if (savedTercos.isNotEmpty()) {
                            tercos.forEach { terco ->
                                val savedTerco = savedTercos.findLast { it.name.equals(terco.name) }
                                savedTerco?.let { terco.quantityPrayers = it.quantityPrayers }
                            }
                        }

                        tercoDao.replaceAll(TercoToDataMapper.mapTercoList(tercos))
                    }
                    .ignoreElement()

    /**
     * This writes only when the table is empty; otherwise it completes without changes.
     */
    override fun insertTercos(tercos: List<Terco>): Completable =
            tercoDao.getAllTercos()
                    .firstOrError()
                    .doOnSuccess { list ->
                        if (list.isEmpty()) {
                            tercoDao.insertAll(TercoToDataMapper.mapTercoList(tercos))
                        }
                    }
                    .ignoreElement()
}

class DefaultTercoRepository(
    private val fireStore: FirebaseFirestore,
    private val tercoDataSource: TercoRepositoryContract,
    private val appPref: AppPreferences,
    private val remoteConfig: StateSource,
) : TercoRepository {

    override fun fetchTercos(): Single<List<Terco>> {
        return checkUpdateTercos().flatMap(::resolveUpdate)
    }

    override fun syncRemoteTercos(): Completable {
        return getTercosRemote().flatMapCompletable(::saveRemoteTercos)
    }

    /**
     * A remote failure becomes an empty list, so the insert then writes nothing.
     */
    override fun syncTercos(): Completable {
        // When the local source has no tercos, the remote list is fetched and inserted.
        return tercoDataSource.getAllTercos()
            .filter(::hasTercos)
            .switchIfEmpty(getTercosRemote())
            .flatMapCompletable(::saveTercosUpdate)
    }

    /**
     * The first terco for that day becomes Success; an empty list or an error gives Unknown.
     */
    override fun getTercoItem(lastnameStringId: Int): Single<TercoResult> {
        return tercoDataSource.getTercoByDay(lastnameStringId)
            .map(::toTercoState)
            .onErrorReturnItem(TercoResult.Unknown)
    }

    override fun saveTerco(terco: Terco): Completable {
        return tercoDataSource.addPrayer(terco)
    }

    /**
     * Only the first config emission is used. If there is no emission or an error occurs, the
     * result is NotUpdate, so fetchTercos falls back to local data.
     */
    private fun checkUpdateTercos(): Single<Update> {
        return remoteConfig.observeState()
            .flatMapSingle(::toUpdateStatus)
            .firstOrError()
            .onErrorReturnItem(Update.NotUpdate)
    }

    /**
     * The list is read back after saving, so the returned tercos include the prayer counts carried
     * over.
     */
    private fun replaceTercos(tercos: List<Terco>): Single<List<Terco>> {
        return tercoDataSource.saveTercos(tercos).andThen(tercoDataSource.getAllTercos())
    }

    private fun getTercosRemote(): Single<List<Terco>> {
        // The stored language picks the collection; with the default this is "tercos-en-v2".
        val language = appPref.getString("LANGUAGE", "en")
        val db = fireStore.collection("tercos-$language-v2")
            .document(DOCUMENT)
        // Only the first snapshot is used. A null payload makes the !! throw, which
        // onErrorReturnItem turns into an empty list.
        return observeDocumentRef(db)
            .firstOrError()
            .map(::parseTercos)
            .onErrorReturnItem(listOf())
    }

    private fun saveTercosUpdate(tercos: List<Terco>): Completable {
        return tercoDataSource.insertTercos(tercos)
    }

    private fun saveRemoteTercos(tercos: List<Terco>): Completable {
        return tercoDataSource.saveTercos(tercos)
    }

    private fun resolveUpdate(update: Update): Single<List<Terco>> {
        return when (update) {
            // Win means the remote list replaces local storage; NotUpdate simply reads local
            // storage.
            Update.Win -> getTercosRemote().flatMap(::replaceTercos)
            else -> tercoDataSource.getAllTercos()
        }
    }

    companion object {
        private const val DOCUMENT = "tercos"

        private fun toUpdateStatus(forceUpdate: ForceUpdateConfig.ForceUpdate): Single<Update> {
            return Single.just(
                if (forceUpdate.isForceUpdateTerco) {
                    Update.Win
                } else {
                    Update.NotUpdate
                }
            )
        }

        private fun toTercoState(tercos: List<Terco>) =
            if (tercos.isEmpty()) TercoResult.Unknown else TercoResult.Success(tercos.first())

        private fun parseTercos(documentSnapshot: DocumentSnapshot): List<Terco> {
            val payload = documentSnapshot.toObject(ListTercoPayload::class.java)!!
            return TercoMapper.map(payload.tercos)
        }

        private fun hasTercos(tercos: List<Terco>) = tercos.isNotEmpty()
    }
}
