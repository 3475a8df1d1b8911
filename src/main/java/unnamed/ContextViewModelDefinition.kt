/*
 * Koin definition that builds a ContextViewModel from the Android context and the scope's
 * AdsUseCase, ignoring the definition parameters.
 */
package unnamed

import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters
import org.koin.android.ext.koin.androidContext

object ContextViewModelDefinition : (Scope, DefinitionParameters) -> ContextViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ContextViewModel {
        // This throws unless Koin was started with an Android context.
        val context = scope.androidContext()
        val adsUseCase = checkNotNull(scope.get<AdsUseCase>()) {
            "$scope is not registered - Koin is null"
        } as AdsUseCase
        return ContextViewModel(context, adsUseCase)
    }
}
