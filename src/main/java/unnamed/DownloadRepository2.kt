/*
 * Reads downloads through the database wrapper, either sorted or by group, and builds one group's
 * list with a single download swapped in by id.
 */
package unnamed

import com.tonyodev.fetch2.Download

class DownloadRepository2(private val fetchDatabaseManagerWrapper: DatabaseManagerWrapper) {
    fun getDownloadsSorted(prioritySort: SortOrder): List<Download>? = fetchDatabaseManagerWrapper.getSortedDownloads(prioritySort)
    fun getDownloadsByGroup(groupId: Int): List<Download>? = fetchDatabaseManagerWrapper.getDownloadsInGroup(groupId)

    fun replaceDownload(groupId: Int, download: Download): List<Download> {
        // The cast throws if the wrapper returns null or a list that is not an ArrayList.
        var downloads: java.util.ArrayList<Download> = getDownloadsByGroup(groupId) as ArrayList<Download>
        val index = downloads.indexOfFirst { it.id == download.id }

        // With no matching id, the group's list comes back unchanged, and nothing is written back
        // to the database.
        if (index != -1) {
            downloads[index] = download
        }

        return downloads
    }
}
