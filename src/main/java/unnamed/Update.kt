package unnamed

/**
 * Whether a repository refetches from the server (Empty, Win) or keeps the stored data (NotUpdate).
 */
sealed class Update {
    /**
     * These are objects without data; match them with is or ==.
     */
    object Empty : Update()
    object NotUpdate : Update()
    object Win : Update()
}
