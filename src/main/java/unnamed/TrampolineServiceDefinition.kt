package unnamed

import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters
import io.reactivex.schedulers.Schedulers

object TrampolineServiceDefinition : (Scope, DefinitionParameters) -> LiturgyUseCase {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LiturgyUseCase {
        val syncUseCase = checkNotNull(scope.get<SyncUseCase>()) {
            "$scope is not registered - Koin is null"
        }
        // The screens subscribe on the main thread: the liturgy work (Room, the store) runs on io.
        val scheduler = Schedulers.io()
        return TrampolineService(syncUseCase, scheduler)
    }
}
