/*
 * Derives the ad result from the stored subscription flag: subscribed gives Failed, while
 * unsubscribed or unset gives Loaded.
 */
package unnamed

class SubscriptionStatusProvider(
    private val appPref : AppPreferences
) : ResultProvider {
    override fun get(): AdsResult = if(appPref.getBoolean(PrefKeys.subscription, false)) AdsResult.Failed else AdsResult.Loaded

    companion object
}
