/*
 * Contract for a list of DownloadInfo items. It supports whole-list and indexed reads, bulk set or
 * replace, single insert and remove, a nullable lookup by name, and filtered queries.
 */
package unnamed

interface ItemRepository {
    fun get(): List<DownloadInfo>
    operator fun get(index: Int): DownloadInfo
    fun setAll(items: List<DownloadInfo>)
    fun getIdOf(item: DownloadInfo): Long
    fun insert(item: DownloadInfo)
    fun remove(item: DownloadInfo)
    fun replaceAll(items: List<DownloadInfo>)
    fun findByName(name: String): DownloadInfo?
    fun getByFilter(filter: DownloadFilter): List<DownloadInfo>
    fun getChildren(index: Int): List<DownloadInfo>
    fun getMatching(filter: DownloadFilter): List<DownloadInfo>
}
