package unnamed

object TrampolineServiceDefinition : (q52, hw) -> WorkerQueue {
    override fun invoke(scope: q52, parameters: hw): WorkerQueue {
        val syncUseCase = checkNotNull(scope.d().d(SyncUseCase::class, null, scope, null)) {
            "$scope is not registered - Koin is null"
        } as SyncUseCase
        // The trampoline value comes from o52.e(), not from the container.
        val trampoline = o52.e()
        return TrampolineService(syncUseCase, trampoline)
    }
}
