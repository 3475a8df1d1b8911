package unnamed

object SettingsViewModelDefinition : (q52, hw) -> SettingsViewModel {
    override fun invoke(scope: q52, parameters: hw): SettingsViewModel {
        // Each lookup throws IllegalStateException when it finds nothing, so any missing binding
        // fails at creation time.
        val apiClient = checkNotNull(scope.d().d(ApiClient::class, null, scope, null)) {
            "$scope is not registered - Koin is null"
        } as ApiClient
        // The context comes from n21.b(scope) rather than from a typed lookup.
        val context = n21.b(scope)
        val appPreferences = checkNotNull(scope.d().d(AppPreferences::class, null, scope, null)) {
            "$scope is not registered - Koin is null"
        } as AppPreferences
        val observableBus = checkNotNull(scope.d().d(ObservableBus::class, null, scope, null)) {
            "$scope is not registered - Koin is null"
        } as ObservableBus
        return SettingsViewModel(apiClient, context, appPreferences, observableBus)
    }
}
