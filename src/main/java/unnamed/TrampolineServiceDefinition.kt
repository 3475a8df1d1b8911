package unnamed

import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters
import io.reactivex.schedulers.Schedulers

object TrampolineServiceDefinition : (Scope, DefinitionParameters) -> WorkerQueue {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): WorkerQueue {
        val syncUseCase = checkNotNull(scope.get<SyncUseCase>()) {
            "$scope is not registered - Koin is null"
        } as SyncUseCase
        // The trampoline value comes from Schedulers.trampoline(), not from the container.
        val trampoline = Schedulers.trampoline()
        return TrampolineService(syncUseCase, trampoline)
    }
}
