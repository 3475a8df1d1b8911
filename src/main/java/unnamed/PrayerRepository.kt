package unnamed

interface PrayerRepository {
    fun searchPrayers(name: String): Observable3<List<AudioTrack>>
    fun getAllPrayers(): Observable3<List<AudioTrack>>
    fun savePrayers(prayers: List<AudioTrack>)
    fun deletePrayers(prayers: List<AudioTrack>)
    fun addPrayer(prayer: AudioTrack)
    /**
     * Clears first and then saves, so the stored prayers end up being exactly the given list.
     */
    fun clearAndSave(prayers: List<AudioTrack>) {
        clearAll()
        savePrayers(prayers)
    }
    fun clearAll()
}
