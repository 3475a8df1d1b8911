/*
 * Keeps one DownloadDispatcher per download id and pushes group changes from DownloadRepository2
 * into it. Each dispatcher is held through a weak reference, so the cache does not keep an unused
 * one alive. Every method works under the same lock. getDownload creates and seeds a dispatcher
 * when none is cached. fetchDownload also replaces the stored download and notifies the
 * dispatcher. updateDownload does the same, but only while a live dispatcher is cached.
 * purgeCleared drops entries whose dispatcher has been collected.
 */
package unnamed

import java.lang.ref.WeakReference

internal class DownloadCache(
    private val namespace: String,
    private val downloadProvider: DownloadRepository2
) {
    private val lock = Object()
    /**
     * An entry stays in the map after its dispatcher is collected, until purgeCleared or clearAll
     * removes it.
     */
    private val downloads = LinkedHashMap<Int, WeakReference<DownloadDispatcher?>>()

    fun purgeCleared() {
        synchronized(lock) {
            downloads.entries.removeAll {
                it.value.get() == null
            }
        }
    }

    fun clearAll() {
        synchronized(lock) {
            downloads.clear()
        }
    }

    fun getDownload(
        downloadId: Int,
        reason: Reason
    ): DownloadDispatcher {
        return synchronized(lock) {
            // A cleared weak reference counts as a miss, so a new dispatcher replaces the stale
            // entry.
            var download = downloads[downloadId]?.get()

            if (download == null) {
                download = DownloadDispatcher(downloadId, namespace)
                // The new dispatcher receives the group's current downloads, with a null download,
                // before it is cached and returned.
                download.notifyDownloadsChanged(
                    downloadProvider.getDownloadsByGroup(groupId = downloadId),
                    download = null,
                    reason = reason
                )
                downloads[downloadId] = WeakReference(download)
            }

            return@synchronized download
        }
    }

    fun fetchDownload(
        downloadId: Int,
        download: Download,
        reason: Reason
    ): DownloadHandle {
        // Calling getDownload inside this block is allowed, because JVM monitors are reentrant and
        // it takes the same lock again.
        synchronized(lock) {
            val value = getDownload(downloadId, reason)

            value.notifyDownloadsChanged(
                downloads = downloadProvider.replaceDownload(groupId = downloadId, download = download),
                download = download,
                reason = reason
            )

            return value
        }
    }

    fun updateDownload(
        downloadId: Int,
        download: Download,
        reason: Reason
    ) {
        synchronized(lock) {
            // When no live dispatcher exists, replaceDownload is not called at all, so the
            // repository is left unchanged.
            downloads[downloadId]?.get()?.let { value ->
                value.notifyDownloadsChanged(
                    downloads = downloadProvider.replaceDownload(
                        groupId = downloadId,
                        download = download
                    ),
                    download = download,
                    reason = reason
                )
            }
        }
    }


}
