/*
 * Koin definition that builds a SyncService from the FirebaseFirestore, LiturgyRepository and
 * AppPreferences beans. The module registers it as a factory, and TrampolineServiceDefinition
 * resolves a new one for each LiturgyUseCase.
 */
package unnamed

import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters

object SyncUseCaseDefinition : (Scope, DefinitionParameters) -> SyncUseCase {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SyncUseCase {
        // LiturgyRepository is a single bean, so every SyncService writes through the same DAO instance.
        val remoteSource = checkNotNull(scope.get<FirebaseFirestore>()) {
            "$scope is not registered - Koin is null"
        }
        val dao = checkNotNull(scope.get<LiturgyRepository>()) {
            "$scope is not registered - Koin is null"
        }
        val appPreferences = checkNotNull(scope.get<AppPreferences>()) {
            "$scope is not registered - Koin is null"
        }
        // The arguments go in lookup order: remote store, DAO, preferences.
        return SyncService(remoteSource, dao, appPreferences)
    }
}
