/*
 * Koin definition that builds an InteractorImpl from four beans resolved in the scope
 * (LiturgyUseCase, Formatter, Mapper and PlanStore), plus RxJava's trampoline scheduler.
 */
package unnamed

import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters
import io.reactivex.schedulers.Schedulers

object InteractorDefinition : (Scope, DefinitionParameters) -> Interactor {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): Interactor {
        // Resolving LiturgyUseCase here chains through TrampolineService into SyncService,
        // RemoteSource, LiturgyRepository and AppPreferences, so any of those missing fails this too.
        val workerQueue = checkNotNull(scope.get<LiturgyUseCase>()) {
            "$scope is not registered - Koin is null"
        } as LiturgyUseCase
        val formatter = checkNotNull(scope.get<Formatter>()) {
            "$scope is not registered - Koin is null"
        } as Formatter
        val mapper = checkNotNull(scope.get<Mapper>()) {
            "$scope is not registered - Koin is null"
        } as Mapper
        val validator = checkNotNull(scope.get<PlanStore>()) {
            "$scope is not registered - Koin is null"
        } as PlanStore
        // The trampoline scheduler queues work on the current thread instead of moving it to a
        // pool, so the interactor's work runs on whichever thread subscribes; it is created here,
        // not resolved from Koin.
        val trampoline = Schedulers.trampoline()
        return InteractorImpl(workerQueue, formatter, mapper, validator, trampoline)
    }
}
