/*
 * Pairs a volatile enabled flag with a private monitor for serialised callbacks.
 */
package unnamed

class NamespaceLock(private val namespace: String) {
    @Volatile
    var enabled = false

    private val lock = Any()

    fun runSynchronized(func: (NamespaceLock) -> Unit) = synchronized(lock) { func(this) }
}
