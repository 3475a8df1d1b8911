/*
 * Closeable, generic store of DownloadInfo subtypes that tracks a current item and one listener
 * for item callbacks. Unlike ItemRepository, its findByName returns a non-null item and getId
 * returns the item paired with a flag.
 */
package unnamed

import java.io.Closeable

interface ItemStore<T : DownloadInfo> : Closeable {
    var current: T
    var listener: Listener<T>

    fun get(): List<T>
    operator fun get(index: Int): T
    fun add(item: T)
    fun setAll(items: List<T>)
    fun clear()
    fun remove(item: T)
    fun findByName(name: String): T

    fun getCount(isUrl: Boolean): Long
    fun getId(item: T): Pair<T, Boolean>
    fun getMatch(sort: SortOrder): List<T>
    fun getParent(): StoreParent

    fun getChildren(index: Int): List<T>
    interface Listener<T : DownloadInfo> {
        fun onItem(item: T)
    }
}
