/*
 * Koin definition that builds a ScheduledViewModel from the main-thread scheduler and three scope
 * beans: ChallengeUseCase, AdsUseCase and CrashLogger.
 */
package unnamed

import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

object ScheduledViewModelDefinition : (Scope, DefinitionParameters) -> ScheduledViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ScheduledViewModel {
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
        // The positional order puts adsUseCase before challengeUseCase, the reverse of the
        // lookups. Match it to the ScheduledViewModel constructor when editing.
        return ScheduledViewModel(mainThread, adsUseCase, challengeUseCase, crashLogger)
    }
}
