package unnamed

/**
 * Lookups emit possibly null lists of ChallengeModel.
 */
interface ItemDao {

    fun findByKey(key: String): Observable3<List<ChallengeModel>?>

    fun getAll(): Observable3<List<ChallengeModel>?>

    fun insertAll(entities: List<ChallengeModel>)

    fun insertItem(userAchievement: ChallengeModel)
}
