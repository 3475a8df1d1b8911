/*
 * Koin definition that builds a VersicleViewModel from the Android main-thread scheduler plus the
 * ChallengeUseCase, AdsUseCase and CrashLogger beans found in the scope.
 */
package unnamed

import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

object SchedulerViewModelDefinition : (Scope, DefinitionParameters) -> VersicleViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): VersicleViewModel {
        val mainThread = AndroidSchedulers.mainThread()
        val challengeUseCase = checkNotNull(scope.get<ChallengeUseCase>()) {
            "$scope is not registered - Koin is null"
        }
        val adsUseCase = checkNotNull(scope.get<AdsUseCase>()) {
            "$scope is not registered - Koin is null"
        }
        val crashLogger = checkNotNull(scope.get<CrashLogger>()) {
            "$scope is not registered - Koin is null"
        }
        // Unlike ScheduledViewModelDefinition, these arguments follow the lookup order,
        // challengeUseCase before adsUseCase. Keep them matched to the VersicleViewModel
        // constructor.
        return VersicleViewModel(mainThread, challengeUseCase, adsUseCase, crashLogger)
    }
}
