package unnamed

interface NovenaStore {
    fun clear()
    fun insertAll(novenas: List<NovenaDto>)

    fun observeAllNovenas(): Observable3<List<NovenaDto>>
    fun observeNovenasByTag(tagName: String): Observable3<List<NovenaDto>>

    /**
     * Clears, then inserts, so an empty list leaves the store empty.
     */
    fun replaceAll(novenas: List<NovenaDto>) {
        clear()
        insertAll(novenas)
    }

    fun updateNovenas(novenas: List<NovenaDto>)
    fun saveNovena(novena: NovenaDto)
}
