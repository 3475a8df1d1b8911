/*
 * Keeps TaskController entries keyed by an integer download state in insertion order, and does
 * every read and write while holding one private lock, so several threads can share one registry.
 */
package unnamed

class TaskRegistry(private val namespace: String) {
    private val lock = Any()
    private val entries: MutableMap<Int, TaskController> = LinkedHashMap()

    fun put(
        downloadState: Int,
        task: TaskController,
    ) {
        // Replaces any controller already stored under the same key.
        synchronized(
            lock,
            block = {
                entries[downloadState] = task
                Unit
            },
        )
    }

    fun clear() {
        synchronized(
            lock,
            block = {
                entries.clear()
                Unit
            },
        )
    }

    /**
     * The check holds the lock, but its answer can be out of date once it returns.
     */
    operator fun contains(downloadState: Int): Boolean {
        return synchronized(lock, block = { entries.containsKey(downloadState) })
    }

    fun values(): List<TaskController> {
        return synchronized(lock, block = { CollectionsUtils.copyOf(entries.values) })
    }

    fun cancelAndRemove(downloadState: Int) {
        synchronized(
            lock,
            block = {
                val entry: TaskController? = entries[downloadState]
                if (entry != null) {
                    // setWifiOnly(true) is called on the entry before it is removed; a missing key
                    // does nothing.
                    entry.setWifiOnly(true)
                    entries.remove(downloadState)
                }
                Unit
            },
        )
    }

    fun remove(downloadState: Int) {
        synchronized(
            lock,
            block = {
                val remove: TaskController? = entries.remove(downloadState)
            },
        )
    }
}
