package unnamed

interface RemoteSource {
    /**
     * Finishes without a value once the config is loaded.
     */
    fun getConfig(): Completable
    fun fetchItem(key: String): Observable<Book>
}
