/*
 * Koin definition that returns a DailyIndexProvider over the scope's AppPreferences. The module
 * registers it as a factory, so each lookup gets a new provider.
 */
package unnamed

import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters

object ConfigProviderDefinition : (Scope, DefinitionParameters) -> ConfigProvider {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ConfigProvider {
        val appPreferences = checkNotNull(scope.get<AppPreferences>()) {
            "$scope is not registered - Koin is null"
        }
        return DailyIndexProvider(appPreferences)
    }
}
