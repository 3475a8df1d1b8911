package unnamed

/**
 * Stored rows to prayers: the position is the progress, played the completed flag.
 */
object PrayerDatabaseMapper {

    fun map(list: List<AudioTrack>): List<Prayer> = list.map {
        // Arguments follow Prayer's constructor order; position and played go last.
        with(it) { Prayer(name, mainCategory, category, read, soundUrl, position, played) }
    }
}
