/*
 * Keeps a local prayer store in step with a Firestore document chosen by the saved language.
 * fetchPrayers asks remote config whether a forced refresh is due. If so, it downloads and stores
 * the remote list; if not, it downloads only when local data is empty. In both cases the result is
 * read back from local storage. Remote failures become an empty list, so callers see no prayers
 * rather than an error.
 */
package unnamed

import com.drasavel.prayers.backend.ListPrayersPayload
import io.reactivex.Completable
import io.reactivex.Single

class PrayersRepository(private val fireStore: FirebaseFirestore,
                        private val prayersDataSource: PrayerDataSource,
                        private val appPref: AppPreferences,
                        private val remoteConfig: StateSource) : PrayersStore {

    override fun syncPrayers(): Completable {
        return getPrayersRemote()
                .flatMapCompletable { prayers ->
                    prayersDataSource.updatePrayers(prayers)
                }
    }

    override fun fetchPrayers(): Single<List<Prayer>> {
        return checkUpdatePrayers()
                .flatMap { update ->
                    when (update) {
                        Update.Empty, Update.Win -> getPrayersRemote()
                                .flatMap { prayers ->
                                    prayersDataSource.updatePrayers(prayers)
                                            .andThen(prayersDataSource.getPrayers())
                                }
                        Update.NotUpdate -> loadPrayers()
                                .andThen(prayersDataSource.getPrayers())
                    }
                }
    }

    /**
     * When the name search yields an empty list, the whole local list is returned instead.
     */
    override fun getPrayersByName(name: String): Single<List<Prayer>> {
        return prayersDataSource.getPrayersByName(name)
                .filter { it.isNotEmpty() }
                .switchIfEmpty(prayersDataSource.getPrayers())
    }

    fun checkUpdatePrayers(): Single<Update> {
        // Only the first emitted state counts. Any error from the state source gives NotUpdate, so
        // fetching still goes on from local data.
        return remoteConfig.observeState()
                .flatMapSingle { Single.just(if (it.isForceUpdatePrayer) Update.Empty else Update.NotUpdate) }
                .firstOrError()
                .onErrorReturnItem(Update.NotUpdate)
    }

    /**
     * A non-empty local list is written back through replacePrayers. Otherwise the remote list is
     * written, and after a download error that list is empty.
     */
    fun loadPrayers(): Completable {
        return prayersDataSource.getPrayers()
                .filter { it.isNotEmpty() }
                .switchIfEmpty(getPrayersRemote())
                .flatMapCompletable { prayers ->
                    prayersDataSource.replacePrayers(prayers)
                }
    }

    /**
     * The collection name is built from the LANGUAGE preference, defaulting to "en", giving
     * "prayers-en". Any failure, including a null payload reaching the !!, becomes an empty list.
     */
    fun getPrayersRemote(): Single<List<Prayer>> {
        return fireStore
            .collection("prayers-${appPref.getString("LANGUAGE", "en")}")
            .document("prayers")
            .observeDocumentRef()
            .firstOrError()
            .map { payload ->
                val listPrayersPayload = payload.toObject(ListPrayersPayload::class.java)
                PrayerMapper.instance.toPrayerItems(
                    listPrayersPayload!!.listOracoes
                )
            }
            .onErrorReturnItem(emptyList())
    }

    override fun updatePrayer(prayer: Prayer): Completable {
        return prayersDataSource.updatePrayer(prayer)
    }

    companion object
}
