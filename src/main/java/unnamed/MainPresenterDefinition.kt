/*
 * Koin definition that assembles a MainPresenter from twelve beans resolved in the scope, plus the
 * Android main-thread scheduler and the Android context. The lookups run in the order written, so
 * a missing bean throws at its own lookup and nothing is built. LiturgyUseCase is a factory bean,
 * so each presenter built here gets its own instance, and with it its own SyncService.
 */
package unnamed

import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters
import org.koin.android.ext.koin.androidContext
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

object MainPresenterDefinition : (Scope, DefinitionParameters) -> MainPresenter {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): MainPresenter {
        val workerQueue = checkNotNull(scope.get<LiturgyUseCase>()) {
            "$scope is not registered - Koin is null"
        } as LiturgyUseCase
        // This comes straight from AndroidSchedulers, so the container needs no binding for it.
        val mainThread = AndroidSchedulers.mainThread()
        val router = checkNotNull(scope.get<Router>()) {
            "$scope is not registered - Koin is null"
        } as Router
        val navigator = checkNotNull(scope.get<Navigator>()) {
            "$scope is not registered - Koin is null"
        } as Navigator
        val strings = checkNotNull(scope.get<Strings>()) {
            "$scope is not registered - Koin is null"
        } as Strings
        val display = checkNotNull(scope.get<Display>()) {
            "$scope is not registered - Koin is null"
        } as Display
        val interactor = checkNotNull(scope.get<Interactor>()) {
            "$scope is not registered - Koin is null"
        } as Interactor
        val configProvider = checkNotNull(scope.get<ConfigProvider>()) {
            "$scope is not registered - Koin is null"
        } as ConfigProvider
        val eventTracker = checkNotNull(scope.get<EventTracker>()) {
            "$scope is not registered - Koin is null"
        } as EventTracker
        val calendarRepository = checkNotNull(scope.get<CalendarRepository>()) {
            "$scope is not registered - Koin is null"
        } as CalendarRepository
        val challengeUseCase = checkNotNull(scope.get<ChallengeUseCase>()) {
            "$scope is not registered - Koin is null"
        } as ChallengeUseCase
        val observableBus = checkNotNull(scope.get<ObservableBus>()) {
            "$scope is not registered - Koin is null"
        } as ObservableBus
        // This throws unless Koin was started with an Android context.
        val context = scope.androidContext()
        val crashLogger = checkNotNull(scope.get<CrashLogger>()) {
            "$scope is not registered - Koin is null"
        } as CrashLogger
        // The arguments are positional. calendarRepository goes before eventTracker here, the
        // reverse of the lookup order above. When you add or move a dependency, match this list to
        // the MainPresenter signature, not to the lookups.
        return MainPresenter(
            workerQueue,
            mainThread,
            router,
            navigator,
            strings,
            display,
            interactor,
            configProvider,
            calendarRepository,
            eventTracker,
            challengeUseCase,
            observableBus,
            context,
            crashLogger
        )
    }
}
