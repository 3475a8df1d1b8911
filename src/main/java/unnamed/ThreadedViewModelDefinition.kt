package unnamed

object ThreadedViewModelDefinition : (q52, hw) -> ThreadedViewModel {
    override fun invoke(scope: q52, parameters: hw): ThreadedViewModel {
        val mainThread = n3.a()
        // Resolving this builds a new TrampolineService, and with it a new SyncService.
        val workerQueue = checkNotNull(scope.d().d(WorkerQueue::class, null, scope, null)) {
            "$scope is not registered - Koin is null"
        } as WorkerQueue
        val adsUseCase = checkNotNull(scope.d().d(AdsUseCase::class, null, scope, null)) {
            "$scope is not registered - Koin is null"
        } as AdsUseCase
        val crashLogger = checkNotNull(scope.d().d(CrashLogger::class, null, scope, null)) {
            "$scope is not registered - Koin is null"
        } as CrashLogger
        return ThreadedViewModel(workerQueue, mainThread, adsUseCase, crashLogger)
    }
}
