package unnamed

@Suppress("unused")
interface Fetch {

    fun remove(listener: DownloadListener): Fetch

    fun enqueue(request: Request, requestSuccess: Func<Request>, requestFail: Func<Error>): Fetch

    fun setListener(index: Int, analyticsListener: ValueProvider<Download>): Fetch

    fun pause(listener: DownloadListener): Fetch

    @Suppress("MemberVisibilityCanBePrivate", "PropertyName")
    companion object Factory {
        private val LOCK = Any()

        /**
         * Each call builds a new instance from the given configuration.
         */
        fun create(fetchConfiguration: FetchConfiguration): Fetch {
            return DefaultFetch.create(FetchModules.from(fetchConfiguration))
        }
    }
}
