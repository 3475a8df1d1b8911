/*
 * Koin definition that builds the RememberViewModel from the main-thread scheduler and the
 * LiturgyUseCase, AdsUseCase and CrashLogger beans, registered through viewModel.
 */
package unnamed

import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

object ThreadedViewModelDefinition : (Scope, DefinitionParameters) -> RememberViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RememberViewModel {
        val mainThread = AndroidSchedulers.mainThread()
        // LiturgyUseCase is a factory bean, so this view model gets its own TrampolineService and
        // SyncService.
        val workerQueue = checkNotNull(scope.get<LiturgyUseCase>()) {
            "$scope is not registered - Koin is null"
        }
        val adsUseCase = checkNotNull(scope.get<AdsUseCase>()) {
            "$scope is not registered - Koin is null"
        }
        val crashLogger = checkNotNull(scope.get<CrashLogger>()) {
            "$scope is not registered - Koin is null"
        }
        return RememberViewModel(workerQueue, mainThread, adsUseCase, crashLogger)
    }
}
