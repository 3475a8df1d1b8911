package unnamed

object RepositoryDefinition : (q52, hw) -> DataRepository {
    override fun invoke(scope: q52, parameters: hw): DataRepository {
        // ConfigStore and AppPreferences have to be bound elsewhere, or this lookup throws
        // IllegalStateException.
        val configStore = checkNotNull(scope.d().d(ConfigStore::class, null, scope, null)) {
            "$scope is not registered - Koin is null"
        } as ConfigStore
        val trampoline = o52.e()
        val appPreferences = checkNotNull(scope.d().d(AppPreferences::class, null, scope, null)) {
            "$scope is not registered - Koin is null"
        } as AppPreferences
        // The constructor order is store, preferences, trampoline, which differs from the lookup
        // order above.
        return RepositoryImpl(configStore, appPreferences, trampoline)
    }
}
