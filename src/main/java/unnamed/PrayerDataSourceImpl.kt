/*
 * Reads and writes prayers through PrayerDao with RxJava. Each method takes the first emission of
 * a DAO stream, so the Single fails if the stream ends without emitting. Reads map rows with
 * PrayerDatabaseMapper. Writes save inside doOnSuccess and then drop the value with ignoreElement,
 * so they complete only after the save call returns. updatePrayers merges stored progress before
 * saving, replacePrayers seeds the table only when it is empty, and updatePrayer rewrites the
 * played flag of a single row.
 */
package unnamed

import io.reactivex.Completable
import io.reactivex.Single

class PrayerDataSourceImpl(private val prayersDao: PrayerDao) : PrayerDataSource {

    override fun getPrayers(): Single<List<Prayer>> {
        return prayersDao.getAllPrayers()
            .firstOrError()
            .map { PrayerDatabaseMapper.map(it) }
    }

    override fun getPrayersByName(name: String): Single<List<Prayer>> {
        return prayersDao.searchPrayers(name)
            .firstOrError()
            .map { PrayerDatabaseMapper.map(it) }
    }

    /**
     * This copies the stored position and played flag into each matching prayer and then saves the
     * mapped entities. When prayers share a name, findLast picks the last stored match.
     */
    override fun updatePrayers(listPrayers: List<Prayer>): Completable {
        return prayersDao.getAllPrayers()
            .firstOrError()
            .doOnSuccess { prayers ->
                if (prayers.isNotEmpty()) {
                    // carry the stored progress over to the prayers with the same name
                    listPrayers.forEach { prayer ->
                        val prayerIndexed = prayers.findLast { it.name == prayer.name }
                        prayerIndexed?.let {
                            prayer.progress = it.position
                            prayer.completed = it.played
                        }
                    }
                }
                // The save runs whether or not matches were found, so prayers with no stored
                // counterpart are written with the progress they already carry.
                val listAudioTrack = PrayerMapper.toEntities(listPrayers)
                prayersDao.savePrayers(listAudioTrack)
            }
            .ignoreElement()
    }

    /**
     * Writes the given list only when nothing is stored yet; otherwise it completes without saving
     * anything.
     */
    override fun replacePrayers(listPrayers: List<Prayer>): Completable {
        return prayersDao.getAllPrayers()
            .firstOrError()
            .doOnSuccess { prayers ->
                if (prayers.isEmpty()) {
                    val listAudioTrack = PrayerMapper.toEntities(listPrayers)
                    prayersDao.savePrayers(listAudioTrack)
                }
            }
            .ignoreElement()
    }

    /**
     * Only the first row returned by searchPrayers for the prayer's name is changed; if none is
     * returned, nothing is saved and the Completable still completes.
     */
    override fun updatePrayer(prayer: Prayer): Completable {
        return prayersDao.searchPrayers(prayer.name)
            .firstOrError()
            .doOnSuccess { audioTracks ->
                audioTracks.firstOrNull()?.let { audioTrack ->
                    audioTrack.played = prayer.isCompleted
                    // The row keeps its stored fields apart from played, which now mirrors the
                    // prayer's isCompleted.
                    prayersDao.addPrayer(audioTrack)
                }
            }
            .ignoreElement()
    }
}
