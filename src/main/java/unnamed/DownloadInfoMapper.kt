/*
 * Fills an existing DownloadInfo in place from either a full DownloadRequest or a
 * DownloadInitialInfo, and returns that same instance so calls can be chained. The request copy
 * carries over progress and retry state, while the initial copy takes identity and settings but
 * starts the download fresh.
 */
package unnamed

object DownloadInfoMapper {

    /**
     * Copies downloaded bytes, total, status, error and retry count as well, so the result mirrors
     * the request's current state.
     */
    @JvmStatic
    fun copyRequestInfo(request: DownloadRequest, downloadInfo: DownloadInfo): DownloadInfo {
        downloadInfo.id = request.id
        downloadInfo.namespace = request.namespace
        downloadInfo.url = request.url
        downloadInfo.file = request.file
        downloadInfo.group = request.group
        downloadInfo.priority = request.priority
        downloadInfo.headers = request.headers.i()
        downloadInfo.downloaded = request.downloaded
        downloadInfo.total = request.total
        downloadInfo.status = request.status
        downloadInfo.networkType = request.networkType
        downloadInfo.error = request.error
        downloadInfo.created = request.created
        downloadInfo.tag = request.tag
        downloadInfo.enqueueAction = request.enqueueAction
        downloadInfo.identifier = request.identifier
        downloadInfo.downloadOnEnqueue = request.downloadOnEnqueue
        downloadInfo.extras = request.extras
        downloadInfo.autoRetryMaxAttempts = request.autoRetryMaxAttempts
        downloadInfo.autoRetryAttempts = request.autoRetryAttempts
        return downloadInfo
    }

    /**
     * Namespace, total and created are not touched here, so they keep whatever the target already
     * held.
     */
    @JvmStatic
    fun copyInitialInfo(initialInfo: DownloadInitialInfo, downloadInfo: DownloadInfo): DownloadInfo {
        downloadInfo.id = initialInfo.id
        downloadInfo.url = initialInfo.url
        downloadInfo.file = initialInfo.file
        downloadInfo.priority = initialInfo.priority
        downloadInfo.headers = initialInfo.headers.i()
        downloadInfo.group = initialInfo.group
        downloadInfo.networkType = initialInfo.networkType
        // Progress is reset instead of copied: status and error take their defaults, downloaded
        // becomes zero and, below, the retry count restarts while the retry maximum comes from the
        // initial info.
        downloadInfo.status = DefaultConfig.noneStatus
        downloadInfo.error = DefaultConfig.none
        downloadInfo.downloaded = 0L
        downloadInfo.tag = initialInfo.tag
        downloadInfo.enqueueAction = initialInfo.enqueueAction
        downloadInfo.identifier = initialInfo.identifier
        downloadInfo.downloadOnEnqueue = initialInfo.downloadOnEnqueue
        downloadInfo.extras = initialInfo.extras
        downloadInfo.autoRetryMaxAttempts = initialInfo.autoRetryMaxAttempts
        downloadInfo.autoRetryAttempts = 0
        return downloadInfo
    }
}
