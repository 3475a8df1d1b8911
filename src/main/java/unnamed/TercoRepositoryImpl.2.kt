package unnamed

import unnamed.DocumentSnapshot
import unnamed.FirebaseFirestore
import com.teltenix.chaplet.backend.ListTercoPayload
import com.teltenix.chaplet.entity.Terco

class TercoRepositoryImpl(
    private val fireStore: FirebaseFirestore,
    private val tercoDataSource: TercoDataSource,
    private val appPref: AppPreferences,
    private val remoteConfig: StateSource,
) : TercoRepository {

    override fun fetchTercos(): p92<List<Terco>> {
        // The remote config flag decides whether tercos are refetched remotely and replace the
        // stored ones, or read only from the local source.
        return checkUpdateTercos().n(::resolveUpdate)
    }

    override fun syncRemoteTercos(): vl {
        return getTercosRemote().o(::saveRemoteTercos)
    }

    override fun syncTercos(): vl {
        // When the local source already has tercos, the remote list is fetched and inserted.
        return tercoDataSource.getTercos()
            .m(::hasTercos)
            .d(getTercosRemote())
            .o(::saveTercosUpdate)
    }

    override fun getTercoItem(lastnameStringId: Int): p92<TercosData> {
        return tercoDataSource.getTerco(lastnameStringId)
            .r(::toTercoState)
            .w(TercosData.Unknown)
    }

    override fun saveTerco(terco: Terco): vl {
        return tercoDataSource.insert(terco)
    }

    private fun checkUpdateTercos(): p92<Update> {
        return remoteConfig()
            .q(::toUpdateStatus)
            .k()
            .w(Update.NotUpdate)
    }

    private fun replaceTercos(tercos: List<Terco>): p92<List<Terco>> {
        // After replacing, it reads back from the local source, so callers get the stored state,
        // not the raw remote list.
        return tercoDataSource.updateTercos(tercos).b(tercoDataSource.getTercos())
    }

    private fun getTercosRemote(): p92<List<Terco>> {
        // The collection name depends on the stored language, defaulting to "en", e.g.
        // "tercos-en-v2".
        val language = appPref.getString("LANGUAGE", "en")
        val db = fireStore.collection("tercos-$language-v2")
            .document(DOCUMENT)
        return observeDocumentRef(db)
            .e()
            .r(::parseTercos)
            .w(listOf())
    }

    private fun saveTercosUpdate(tercos: List<Terco>): vl {
        return tercoDataSource.insertTercos(tercos)
    }

    private fun saveRemoteTercos(tercos: List<Terco>): vl {
        return tercoDataSource.updateTercos(tercos)
    }

    private fun resolveUpdate(update: Update): p92<List<Terco>> {
        return when (update) {
            Update.Win -> getTercosRemote().n(::replaceTercos)
            Update.NotUpdate -> tercoDataSource.getTercos()
        }
    }

    companion object {
        private const val DOCUMENT = "tercos"

        private fun toUpdateStatus(forceUpdate: ForceUpdate): p92<Update> {
            return p92.q(
                if (forceUpdate.isForceUpdateTerco) {
                    Update.Win
                } else {
                    Update.NotUpdate
                }
            )
        }

        private fun toTercoState(tercos: List<Terco>) =
            if (tercos.isEmpty()) TercosData.Unknown else TercosData.Found(tercos.first())

        private fun parseTercos(documentSnapshot: DocumentSnapshot): List<Terco> {
            // The non-null assertion throws when the document cannot be mapped to the payload
            // type.
            val payload = documentSnapshot.toObject(ListTercoPayload::class.java)!!
            return TercoMapper.map(payload.tercos)
        }

        private fun hasTercos(tercos: List<Terco>) = tercos.isNotEmpty()
    }
}
