/*
 * Holds one download group's items, split into lists by status, and tells registered listeners on
 * the handler thread when the items change. A caller passes the full new list to
 * notifyDownloadsChanged, and the downloads setter rebuilds every status list from it. Listeners
 * then get a group-wide callback. When a single changed item is given, they also get a callback
 * for that item.
 */
package unnamed

internal class DownloadDispatcher(
    private val downloadId: Int,
    private val namespace: String
) : DownloadGroup {

    override fun getDownloadId(): Int = downloadId

    override fun getNamespace(): String = namespace

    /**
     * Iterated only under synchronized(listeners) inside the task posted to the handler.
     */
    private val listeners = mutableSetOf<DownloadGroupListener>()

    // Different lists of downloads with specific status, set from a download list
    @Volatile
    override var downloads: List<DownloadItem> = listOf()
        set(value) {
            // Each status list is filtered from this same value, so a status list never mixes
            // items from two different updates.
            field = value
            queued = value.filter { it.status == DownloadStatus.QUEUED }
            added = value.filter { it.status == DownloadStatus.ADDED }
            paused = value.filter { it.status == DownloadStatus.PAUSED }
            downloading = value.filter { it.status == DownloadStatus.DOWNLOADING }
            completed = value.filter { it.status == DownloadStatus.COMPLETED }
            cancelled = value.filter { it.status == DownloadStatus.CANCELLED }
            failed = value.filter { it.status == DownloadStatus.FAILED }
            deleted = value.filter { it.status == DownloadStatus.DELETED }
            removed = value.filter { it.status == DownloadStatus.REMOVED }
        }

    override var queued: List<DownloadItem> = listOf()

    override var added: List<DownloadItem> = listOf()

    override var paused: List<DownloadItem> = listOf()

    override var downloading: List<DownloadItem> = listOf()

    override var completed: List<DownloadItem> = listOf()

    override var cancelled: List<DownloadItem> = listOf()

    override var failed: List<DownloadItem> = listOf()

    override var deleted: List<DownloadItem> = listOf()

    override var removed: List<DownloadItem> = listOf()

    fun notifyDownloadsChanged(downloads: List<DownloadItem>, download: DownloadItem?, reason: DownloadReason) {
        this.downloads = downloads
        // Block updates still replace the lists but notify no listener.
        if (reason != DownloadReason.DOWNLOAD_BLOCK_UPDATED) {
            // Callbacks run later on the handler's thread and receive the list captured here, even
            // if downloads is replaced again before they run.
            HandlerProvider.handler().post {
                synchronized(listeners) {
                    listeners.forEach {
                        it.onDownloadsChanged(downloads, reason)
                        if (download != null) {
                            it.onDownloadChanged(downloads, download, reason)
                        }
                    }
                }
            }
        }
    }

}
