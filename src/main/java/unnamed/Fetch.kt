/*
 * Download interface whose methods return the Fetch itself so calls chain, with results delivered
 * through Func callbacks; getInstance builds a new DefaultFetch on every call.
 */
package unnamed

@Suppress("unused")
interface Fetch {

    fun removeListener(listener: DownloadListener): Fetch

    fun enqueue(request: DownloadRequest, requestSuccess: Func<DownloadRequest>, requestFail: Func<DownloadError>): Fetch

    fun getDownload(id: Int, onDownloaded: Func<Download?>): Fetch

    fun addListener(listener: DownloadListener): Fetch

    @Suppress("MemberVisibilityCanBePrivate", "PropertyName")
    companion object Factory {
        private val LOCK = Any()

        fun getInstance(fetchConfiguration: FetchConfiguration): Fetch {
            return DefaultFetch(fetchConfiguration)
        }
    }
}
