/*
 * Reads four boolean force-update flags from Firebase Remote Config and emits them once as a
 * ForceUpdate. Construction sets a one-hour minimum fetch interval and starts a
 * fetch-and-activate. observeState reads the values active when it is called, so values activated
 * later show up only on a later call.
 */
package unnamed

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

class ForceUpdateConfig(private val remoteConfig: FirebaseRemoteConfig) : StateSource {
    companion object {
        private const val NOVENA_UPDATE_STATE = "novena_update"
        private const val TERCO_UPDATE_STATE = "terco_update"
        private const val PLAN_UPDATE_STATE = "plan_update"
        private const val PRAYER_UPDATE_STATE = "prayer_update"
    }

    init {
        // minimum fetch interval of one hour
        val configSettings = FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600)
                .build()

        // Neither this call nor the fetch below is awaited, so reads made soon after construction
        // may still see default or previously activated values.
        remoteConfig.setConfigSettingsAsync(configSettings)

        remoteConfig.fetchAndActivate()
    }

    private fun fetchForceUpdateState(): ForceUpdate {
        return ForceUpdate(
            remoteConfig.getBoolean(NOVENA_UPDATE_STATE),
            remoteConfig.getBoolean(TERCO_UPDATE_STATE),
            remoteConfig.getBoolean(PLAN_UPDATE_STATE),
            remoteConfig.getBoolean(PRAYER_UPDATE_STATE)
        )
    }

    override fun observeState(): Observable<ForceUpdate> {
        // just() evaluates its argument right away, so the flags are read here rather than on
        // subscription.
        return Observable.just(fetchForceUpdateState())
    }

    data class ForceUpdate(
        val isForceUpdateNovena: Boolean,
        val isForceUpdateTerco: Boolean,
        val isForceUpdatePlan: Boolean,
        val isForceUpdatePrayer: Boolean
    )
}
