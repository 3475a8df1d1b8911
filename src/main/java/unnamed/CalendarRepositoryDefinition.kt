/*
 * Koin definition that resolves AppPreferences and Formatter from the given scope and returns a
 * new CalendarRepositoryImpl built from them; it never reads the definition parameters.
 */
package unnamed

import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters

object CalendarRepositoryDefinition : (Scope, DefinitionParameters) -> CalendarRepository {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CalendarRepository {
        // If either lookup fails, this throws before any repository is built.
        val appPreferences = checkNotNull(scope.get<AppPreferences>()) {
            "$scope is not registered - Koin is null"
        } as AppPreferences
        val formatter = checkNotNull(scope.get<Formatter>()) {
            "$scope is not registered - Koin is null"
        } as Formatter
        return CalendarRepositoryImpl(appPreferences, formatter)
    }
}
