package unnamed

sealed class ResultState2 {
    object Empty : ResultState2()
    /**
     * Search results are grouped by kind: prayers, novenas and chaplets kept separately.
     */
    data class Shows(val prayers : ArrayList<PrayerSearch>, val novenas : ArrayList<Novena>, val chaplets : ArrayList<Chaplet>) : ResultState2()
}
