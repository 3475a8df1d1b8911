package unnamed

object InteractorDefinition : (q52, hw) -> Interactor {
    override fun invoke(scope: q52, parameters: hw): Interactor {
        // Resolving WorkerQueue here chains through TrampolineService into SyncService,
        // RemoteSource, Dao and AppPreferences, so any of those missing fails this too.
        val workerQueue = checkNotNull(scope.d().d(WorkerQueue::class, null, scope, null)) {
            "$scope is not registered - Koin is null"
        } as WorkerQueue
        val formatter = checkNotNull(scope.d().d(Formatter::class, null, scope, null)) {
            "$scope is not registered - Koin is null"
        } as Formatter
        val mapper = checkNotNull(scope.d().d(Mapper::class, null, scope, null)) {
            "$scope is not registered - Koin is null"
        } as Mapper
        val validator = checkNotNull(scope.d().d(Validator::class, null, scope, null)) {
            "$scope is not registered - Koin is null"
        } as Validator
        val trampoline = o52.e()
        return InteractorImpl(workerQueue, formatter, mapper, validator, trampoline)
    }
}
