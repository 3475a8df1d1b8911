/*
 * Wraps a LockFreeQueueCore, first created with capacity 8, in a volatile reference that is
 * swapped by compare-and-set. Each operation reads the current core and acts on it. When the core
 * reports that it is frozen, the loop tries to swap in cur.next() and then retries. A failed CAS
 * only means another thread has already moved the reference on.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

public class LockFreeQueue<E>(single: Boolean) {
    companion object {
        @JvmField
        val curUpdater = AtomicReferenceFieldUpdater.newUpdater(LockFreeQueue::class.java, Any::class.java, "_cur")
    }

    @Volatile
    private var _cur: Any = LockFreeQueueCore<E>(8, single)

    @Suppress("UNCHECKED_CAST")
    public val size: Int
        get() = (_cur as LockFreeQueueCore<E>).size()

    @Suppress("UNCHECKED_CAST")
    public fun close(): Unit {
        while (true) { // lock-free loop on cur
            val cur = _cur as LockFreeQueueCore<E>
            if (cur.close()) return
            curUpdater.compareAndSet(this, cur, cur.next()) // try next
        }
    }

    @Suppress("UNCHECKED_CAST")
    public fun removeFirstOrNull(): E? {
        while (true) { // lock-free loop on cur
            val cur = _cur as LockFreeQueueCore<E>
            val res = cur.removeFirstOrNull()
            if (res !== LockFreeQueueCore.REMOVE_FROZEN) return res as E?
            curUpdater.compareAndSet(this, cur, cur.next()) // try next
        }
    }

    @Suppress("UNCHECKED_CAST")
    public fun add(element: E): Boolean {
        while (true) { // lock-free loop on cur
            val cur = _cur as LockFreeQueueCore<E>
            // The addLast codes are: 0 means the element was added, 1 means the core is frozen so
            // the loop moves on and retries, and 2 means it was rejected and false is returned.
            when (cur.addLast(element)) {
                0 -> return true // added
                1 -> curUpdater.compareAndSet(this, cur, cur.next()) // try next
                2 -> return false
            }
        }
    }

}
