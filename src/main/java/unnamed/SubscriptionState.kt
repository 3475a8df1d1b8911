/*
 * Subscription state is either Works, carrying an isPremium flag, or Empty with no data.
 */
package unnamed

sealed class SubscriptionState {
    data class Works(val isPremium: Boolean) : SubscriptionState()

    object Empty : SubscriptionState()
}
