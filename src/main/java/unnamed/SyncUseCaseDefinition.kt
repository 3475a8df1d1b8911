package unnamed

object SyncUseCaseDefinition : (q52, hw) -> SyncUseCase {
    override fun invoke(scope: q52, parameters: hw): SyncUseCase {
        // Dao is a single bean, so every SyncService writes through the same DAO instance.
        val remoteSource = checkNotNull(scope.d().d(RemoteSource::class, null, scope, null)) {
            "$scope is not registered - Koin is null"
        } as RemoteSource
        val dao = checkNotNull(scope.d().d(Dao::class, null, scope, null)) {
            "$scope is not registered - Koin is null"
        } as Dao
        val appPreferences = checkNotNull(scope.d().d(AppPreferences::class, null, scope, null)) {
            "$scope is not registered - Koin is null"
        } as AppPreferences
        // This runs again on every lookup, because the sync use case is registered as a factory.
        return SyncService(remoteSource, dao, appPreferences)
    }
}
