/*
 * Pass-through over the download database wrapper: it reads the current download, which may be
 * null, and forwards updates and deletes unchanged.
 */
package unnamed

class DownloadRepository(
    private val fetchDatabaseManagerWrapper: DatabaseManagerWrapper
) {
    fun getDownloadInfo(): DownloadInfo? = fetchDatabaseManagerWrapper.current()

    fun updateDownload(downloadInfo: DownloadInfo) {
        fetchDatabaseManagerWrapper.update(downloadInfo)
    }

    fun deleteDownload(downloadInfo: DownloadInfo) {
        fetchDatabaseManagerWrapper.delete(downloadInfo)
    }
}
