package unnamed

interface TercoRepository2 {
    /**
     * Clears before inserting, so the stored set ends up exactly equal to the given list.
     */
    fun replaceAll(tercos: List<TercoData>) {
        clear()
        insertAll(tercos)
    }

    fun insertAll(tercos: List<TercoData>)

    fun getByDay(day: Int): DataStream<List<TercoData>>

    fun addTerco(terco: TercoData)

    fun clear()

    fun getAll(): DataStream<List<TercoData>>

    fun getByName(name: String): DataStream<List<TercoData>>
}
