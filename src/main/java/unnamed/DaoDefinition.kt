package unnamed

object DaoDefinition : (q52, hw) -> Dao {
    override fun invoke(scope: q52, parameters: hw): Dao {
        // Returns the shared single database source.
        val databaseSource = checkNotNull(scope.d().d(DatabaseSource::class, null, scope, null)) {
            "$scope is not registered - Koin is null"
        } as DatabaseSource
        return DaoImpl(databaseSource)
    }
}
