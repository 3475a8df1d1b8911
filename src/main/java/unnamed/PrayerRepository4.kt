package unnamed

/**
 * Read, search, save and clear operations over UserProgress records.
 */
interface PrayerRepository {
    fun getShows() : p92<List<UserProgress>>
    fun searchShows(text : String) : p92<List<UserProgress>>
    fun saveShow(show : UserProgress) : vl
    fun clearAll() : vl
}
