/*
 * Koin definition that returns a new EmptyViewModel with no dependencies; the module registers it
 * through viewModel.
 */
package unnamed

import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters

object EmptyViewModelDefinition : (Scope, DefinitionParameters) -> EmptyViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): EmptyViewModel =
        EmptyViewModel()
}
