package unnamed

object MainViewModelDefinition : (q52, hw) -> MainViewModel {
    override fun invoke(scope: q52, parameters: hw): MainViewModel {
        // MainViewModel gets its own WorkerQueue and DataRepository instances, since both are
        // factory beans.
        val challengeUseCase = checkNotNull(scope.d().d(ChallengeUseCase::class, null, scope, null)) {
            "$scope is not registered - Koin is null"
        } as ChallengeUseCase
        // The main-thread value comes from n3.a(), not from the container.
        val mainThread = n3.a()
        val adsUseCase = checkNotNull(scope.d().d(AdsUseCase::class, null, scope, null)) {
            "$scope is not registered - Koin is null"
        } as AdsUseCase
        val crashLogger = checkNotNull(scope.d().d(CrashLogger::class, null, scope, null)) {
            "$scope is not registered - Koin is null"
        } as CrashLogger
        val dataRepository = checkNotNull(scope.d().d(DataRepository::class, null, scope, null)) {
            "$scope is not registered - Koin is null"
        } as DataRepository
        val workerQueue = checkNotNull(scope.d().d(WorkerQueue::class, null, scope, null)) {
            "$scope is not registered - Koin is null"
        } as WorkerQueue
        return MainViewModel(challengeUseCase, adsUseCase, mainThread, crashLogger, dataRepository, workerQueue)
    }
}
