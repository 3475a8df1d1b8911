/*
 * Koin definition for the LiturgyViewModel, registered through the module's viewModel call. It
 * resolves five beans from the scope, adds the main-thread scheduler and passes them in the
 * constructor's own order, which differs from the lookup order.
 */
package unnamed

import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

object MainViewModelDefinition : (Scope, DefinitionParameters) -> LiturgyViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LiturgyViewModel {
        // LiturgyViewModel gets its own LiturgyUseCase and DataRepository instances, since both are
        // factory beans.
        val challengeUseCase = checkNotNull(scope.get<ChallengeUseCase>()) {
            "$scope is not registered - Koin is null"
        }
        // The main-thread value comes from AndroidSchedulers.mainThread(), not from the container.
        val mainThread = AndroidSchedulers.mainThread()
        val adsUseCase = checkNotNull(scope.get<AdsUseCase>()) {
            "$scope is not registered - Koin is null"
        }
        val crashLogger = checkNotNull(scope.get<CrashLogger>()) {
            "$scope is not registered - Koin is null"
        }
        val dataRepository = checkNotNull(scope.get<DataRepository>()) {
            "$scope is not registered - Koin is null"
        }
        val workerQueue = checkNotNull(scope.get<LiturgyUseCase>()) {
            "$scope is not registered - Koin is null"
        }
        // The arguments are positional: mainThread goes third and workerQueue last, although both
        // were obtained earlier. Any change must follow the LiturgyViewModel signature, or values
        // of compatible types could land in the wrong slot.
        return LiturgyViewModel(challengeUseCase, adsUseCase, mainThread, crashLogger, dataRepository, workerQueue)
    }
}
