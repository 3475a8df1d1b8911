// Stands in for Fetch2's configuration (Fetch2 is not served here): what the local DefaultFetch is
// built with. Named as the app module builds it; FetchConfiguration is Fetch2's name.
package unnamed

import android.content.Context

class FetchConfig private constructor(
    val appContext: Context,
    val concurrentLimit: Int
) {

    class Builder(context: Context) {
        private val appContext = context.applicationContext ?: context
        private var concurrentLimit = 1

        fun setDownloadConcurrentLimit(downloadConcurrentLimit: Int): Builder {
            require(downloadConcurrentLimit > 0) { "the concurrent limit must be at least 1: $downloadConcurrentLimit" }
            concurrentLimit = downloadConcurrentLimit
            return this
        }

        fun build(): FetchConfig = FetchConfig(appContext, concurrentLimit)
    }
}

typealias FetchConfiguration = FetchConfig
