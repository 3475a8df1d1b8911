/*
 * Callback contract for download lifecycle events, from add and queue through start, progress,
 * pause, resume and completion to cancel, delete and removal. Every method has an empty default
 * body, so an implementer overrides only the events it needs. Each event carries the Download, and
 * block events also give the DownloadBlock and the total block count.
 */
package unnamed

interface DownloadListener {

    /**
     * throwable may be null, so the DownloadError alone has to describe the failure.
     */
    fun onError(
            download: Download,
            error: DownloadError,
            throwable: Throwable?
    ) {

    }

    fun onStarted(
            download: Download,
            downloadBlocks: List<DownloadBlock>,
            totalBlocks: Int) {

    }

    fun onDownloadBlockUpdated(
            download: Download,
            downloadBlock: DownloadBlock,
            totalBlocks: Int
    ) {

    }

    /**
     * etaInMilliSeconds is in milliseconds, and speed is given in bytes per second.
     */
    fun onProgress(
            download: Download,
            etaInMilliSeconds: Long,
            downloadedBytesPerSecond: Long
    ) {

    }

    fun onCompleted(download: Download) {

    }

    fun onCancelled(download: Download) {

    }

    fun onDeleted(download: Download) {

    }

    fun onRemoved(download: Download) {

    }

    fun onPaused(download: Download) {

    }

    fun onResumed(download: Download) {

    }

    /**
     * waitingOnNetwork tells whether the download waits for a network connection.
     */
    fun onQueued(
            download: Download,
            waitingOnNetwork: Boolean) {

    }

    fun onAdded(download: Download) {

    }
}
