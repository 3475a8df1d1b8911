/*
 * Koin definition that builds a SettingsViewModel from an AlarmScheduler, the Android context,
 * AppPreferences and the ObservableBus. The definition parameters are not used.
 */
package unnamed

import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters
import org.koin.android.ext.koin.androidContext

object SettingsViewModelDefinition : (Scope, DefinitionParameters) -> SettingsViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SettingsViewModel {
        // Each of the three typed lookups throws if its type has no binding reachable from this
        // scope.
        val apiClient = checkNotNull(scope.get<AlarmScheduler>()) {
            "$scope is not registered - Koin is null"
        } as AlarmScheduler
        // The context comes from scope.androidContext() rather than from a typed lookup.
        val context = scope.androidContext()
        val appPreferences = checkNotNull(scope.get<AppPreferences>()) {
            "$scope is not registered - Koin is null"
        } as AppPreferences
        val observableBus = checkNotNull(scope.get<ObservableBus>()) {
            "$scope is not registered - Koin is null"
        } as ObservableBus
        // The four values go to the constructor in the order they were obtained above.
        return SettingsViewModel(apiClient, context, appPreferences, observableBus)
    }
}
