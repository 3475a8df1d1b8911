package unnamed

import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters

object RepositoryDefinition : (Scope, DefinitionParameters) -> DataRepository {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DataRepository {
        // AppPreferences has to be bound elsewhere, or this lookup throws.
        val appPreferences = checkNotNull(scope.get<AppPreferences>()) {
            "$scope is not registered - Koin is null"
        }
        return RepositoryImpl(appPreferences)
    }
}
