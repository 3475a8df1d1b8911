package unnamed

/**
 * Exposes subscription state as a stream and lets callers toggle the loading flag.
 */
interface SubscriptionUseCase {
    fun getState(): Observable2<Subscription>

    fun setLoading(loading: Boolean)
}
