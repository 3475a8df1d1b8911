package unnamed

/**
 * The observe methods return streams of challenge lists, while queryPage pages by offset and
 * limit.
 */
interface ListingRepository {

    val dataSource: vl

    fun observeByName(name: String): p92<List<ChallengeModel>>

    fun observeItems() : p92<List<ChallengeModel>>

    fun queryPage(query: String, offset: Int, limit: Int): vl
}
