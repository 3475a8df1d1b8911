package unnamed

import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters
import io.reactivex.schedulers.Schedulers

object RepositoryDefinition : (Scope, DefinitionParameters) -> DataRepository {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DataRepository {
        // ConfigStore and AppPreferences have to be bound elsewhere, or this lookup throws
        // IllegalStateException.
        val configStore = checkNotNull(scope.get<ConfigStore>()) {
            "$scope is not registered - Koin is null"
        } as ConfigStore
        val trampoline = Schedulers.trampoline()
        val appPreferences = checkNotNull(scope.get<AppPreferences>()) {
            "$scope is not registered - Koin is null"
        } as AppPreferences
        // The constructor order is store, preferences, trampoline, which differs from the lookup
        // order above.
        return RepositoryImpl(configStore, appPreferences, trampoline)
    }
}
