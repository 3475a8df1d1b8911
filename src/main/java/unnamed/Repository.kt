package unnamed

/**
 * Stores and queries entities; search takes a text query.
 */
interface Repository {
    fun insert(vararg entities: Entity)
    fun getAll(): r80<MutableList<Entity>>
    fun search(query: String): r80<MutableList<Entity>>
    fun clear()
}
