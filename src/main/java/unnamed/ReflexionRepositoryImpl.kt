package unnamed

import io.reactivex.Completable
import io.reactivex.Single
import java.util.Date

/**
 * Reflexions in Reflex.db (the DAO speaks RxJava 3, callers RxJava 2) and the day's readings that
 * SyncService keeps in the preferences.
 */
class ReflexionRepositoryImpl(
    private val reflexDao: ReflexDao,
    private val appPreferences: AppPreferences,
    private val analytics: FirebaseAnalyticsApp
) : SongRepository {

    /**
     * fromCallable defers the blocking DAO read until subscription and runs it on the subscriber's
     * thread.
     */
    override fun getReflexions(): Single<List<Reflexion>> =
        Single.fromCallable { reflexDao.getItems().blockingGet() }

    /** Inserts or replaces by uuid; the event tells a new reflexion from an edited one. */
    override fun saveReflexion(reflexion: Reflexion): Completable =
        Completable.fromAction {
            // This is checked before add, since after add the reflexion always exists.
            val exists = reflexDao.getItems().blockingGet().any { it.uuid == reflexion.uuid }
            reflexDao.add(reflexion)
            if (exists) analytics.logEditReflexion() else analytics.logAddReflexion()
        }

    override fun removeReflexion(reflexion: Reflexion): Completable =
        Completable.fromAction {
            reflexDao.remove(reflexion)
            analytics.logRemoveReflexion()
        }

    /** Moves the reflexion with this uuid to the given date. */
    override fun updateDate(uuid: String, date: Date): Completable =
        Completable.fromAction {
            // An unknown uuid changes nothing, and the Completable still completes.
            reflexDao.getItems().blockingGet()
                .firstOrNull { it.uuid == uuid }
                ?.let { reflexDao.add(it.copy(date = date)) }
        }

    // The day's readings: first, psalm, second and gospel.
    override fun getFirstRead(): String = appPreferences.getString(PrefKeys.firstRead).orEmpty()

    override fun getSecondRead(): String = appPreferences.getString(PrefKeys.secondRead).orEmpty()

    override fun getThirdRead(): String = appPreferences.getString(PrefKeys.thirdRead).orEmpty()

    override fun getLastRead(): String = appPreferences.getString(PrefKeys.lastRead).orEmpty()

    /** How many readings the day has: 4 when there is a second reading. */
    override fun getReadCount(): Int = appPreferences.getInt(PrefKeys.readCount, 0)
}
