package unnamed

object MainPresenterDefinition : (q52, hw) -> MainPresenter {
    override fun invoke(scope: q52, parameters: hw): MainPresenter {
        // The presenter pulls in thirteen container dependencies and one main-thread value. Every
        // lookup must succeed, or the whole construction throws IllegalStateException with the
        // scope in its message.
        val workerQueue = checkNotNull(scope.d().d(WorkerQueue::class, null, scope, null)) {
            "$scope is not registered - Koin is null"
        } as WorkerQueue
        val mainThread = n3.a()
        val router = checkNotNull(scope.d().d(Router::class, null, scope, null)) {
            "$scope is not registered - Koin is null"
        } as Router
        val navigator = checkNotNull(scope.d().d(Navigator::class, null, scope, null)) {
            "$scope is not registered - Koin is null"
        } as Navigator
        val strings = checkNotNull(scope.d().d(Strings::class, null, scope, null)) {
            "$scope is not registered - Koin is null"
        } as Strings
        val display = checkNotNull(scope.d().d(Display::class, null, scope, null)) {
            "$scope is not registered - Koin is null"
        } as Display
        val interactor = checkNotNull(scope.d().d(Interactor::class, null, scope, null)) {
            "$scope is not registered - Koin is null"
        } as Interactor
        val configProvider = checkNotNull(scope.d().d(ConfigProvider::class, null, scope, null)) {
            "$scope is not registered - Koin is null"
        } as ConfigProvider
        val eventTracker = checkNotNull(scope.d().d(EventTracker::class, null, scope, null)) {
            "$scope is not registered - Koin is null"
        } as EventTracker
        // CalendarRepository, Interactor and ConfigProvider are factory beans, so each presenter
        // gets fresh instances of them.
        val calendarRepository = checkNotNull(scope.d().d(CalendarRepository::class, null, scope, null)) {
            "$scope is not registered - Koin is null"
        } as CalendarRepository
        val challengeUseCase = checkNotNull(scope.d().d(ChallengeUseCase::class, null, scope, null)) {
            "$scope is not registered - Koin is null"
        } as ChallengeUseCase
        val observableBus = checkNotNull(scope.d().d(ObservableBus::class, null, scope, null)) {
            "$scope is not registered - Koin is null"
        } as ObservableBus
        val context = n21.b(scope)
        val crashLogger = checkNotNull(scope.d().d(CrashLogger::class, null, scope, null)) {
            "$scope is not registered - Koin is null"
        } as CrashLogger
        // The constructor order differs from the lookup order: calendarRepository comes before
        // eventTracker here. Match the MainPresenter parameters when reordering.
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
