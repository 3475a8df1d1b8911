/*
 * Koin definition that wraps the scope's DatabaseSource in a DaoImpl, returned as the
 * LiturgyRepository.
 */
package unnamed

import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters

object DaoDefinition : (Scope, DefinitionParameters) -> LiturgyRepository {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LiturgyRepository {
        // DatabaseDefinition is registered as a single, so every DaoImpl shares one source.
        val databaseSource = checkNotNull(scope.get<DatabaseSource>()) {
            "$scope is not registered - Koin is null"
        }
        return DaoImpl(databaseSource)
    }
}
