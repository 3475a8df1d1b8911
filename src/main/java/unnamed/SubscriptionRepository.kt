package unnamed

/**
 * Exposes the current user as a stream.
 */
interface SubscriptionRepository {

    fun getUser(): p92<User>

}
