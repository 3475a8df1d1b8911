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

    override fun getAllSongs(): Single<List<Song>> =
        Single.fromCallable { reflexDao.getItems().blockingGet() }

    /** Inserts or replaces by uuid; the event tells a new reflexion from an edited one. */
    override fun addSong(song: Song): Completable =
        Completable.fromAction {
            val exists = reflexDao.getItems().blockingGet().any { it.uuid == song.uuid }
            reflexDao.add(song)
            if (exists) analytics.logEditReflexion() else analytics.logAddReflexion()
        }

    override fun removeSong(song: Song): Completable =
        Completable.fromAction {
            reflexDao.remove(song)
            analytics.logRemoveReflexion()
        }

    /** Moves the reflexion with this uuid to the given date. */
    override fun updateLastPlayed(track: String, date: Date): Completable =
        Completable.fromAction {
            reflexDao.getItems().blockingGet()
                .firstOrNull { it.uuid == track }
                ?.let { reflexDao.add(it.copy(date = date)) }
        }

    // The day's readings: first, psalm, second and gospel.
    override fun getFirst(): String = appPreferences.getString(PrefKeys.firstRead).orEmpty()

    override fun getSongName(): String = appPreferences.getString(PrefKeys.secondRead).orEmpty()

    override fun getSongId(): String = appPreferences.getString(PrefKeys.thirdRead).orEmpty()

    override fun getAlbumName(): String = appPreferences.getString(PrefKeys.lastRead).orEmpty()

    /** How many readings the day has: 4 when there is a second reading. */
    override fun getCount(): Int = appPreferences.getInt(PrefKeys.readCount, 0)
}
