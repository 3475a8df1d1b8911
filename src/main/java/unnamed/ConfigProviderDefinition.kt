package unnamed

object ConfigProviderDefinition : (q52, hw) -> ConfigProvider {
    override fun invoke(scope: q52, parameters: hw): ConfigProvider {
        // AppPreferences is its only dependency, and a missing binding throws
        // IllegalStateException.
        val appPreferences = checkNotNull(scope.d().d(AppPreferences::class, null, scope, null)) {
            "$scope is not registered - Koin is null"
        } as AppPreferences
        return ConfigProviderImpl(appPreferences)
    }
}
