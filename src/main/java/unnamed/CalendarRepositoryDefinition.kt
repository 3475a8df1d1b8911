package unnamed

object CalendarRepositoryDefinition : (q52, hw) -> CalendarRepository {
    override fun invoke(scope: q52, parameters: hw): CalendarRepository {
        val appPreferences = checkNotNull(scope.d().d(AppPreferences::class, null, scope, null)) {
            "$scope is not registered - Koin is null"
        } as AppPreferences
        // Formatter and AppPreferences both come from bindings made outside this module.
        val formatter = checkNotNull(scope.d().d(Formatter::class, null, scope, null)) {
            "$scope is not registered - Koin is null"
        } as Formatter
        return CalendarRepositoryImpl(appPreferences, formatter)
    }
}
