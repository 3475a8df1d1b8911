/*
 * Wraps an Android Handler under a namespace and builds a dedicated HandlerThread when none is
 * passed in. One lock guards posting, callback removal and a non-negative counter. Once quit2
 * closes the wrapper, every guarded call becomes a no-op and getCounter reports 0. Equality and
 * hashing use only the namespace.
 */
package unnamed

import android.os.Handler
import android.os.HandlerThread

class HandlerWrapper(
        val namespace: String,
        handler: Handler?
) {
    private var counter: Int = 0;
    private var closed: Boolean = false;
    /**
     * The fallback runs during construction and names its thread after the namespace, which is
     * already set because constructor properties initialize first.
     */
    private val handler: Handler = handler ?: ThreadHandlerFactory().provide();

    private var pendingHandler: Handler? = null

    private val lock = Object()

    fun quit2() {
        synchronized(lock) {
            if (!closed) {
                closed = true

                try {
                    // Queued work is dropped before the looper quits, and failures are swallowed
                    // so that the second handler is still cleared.
                    handler.removeCallbacksAndMessages(null)
                    handler.looper.quit()
                } catch (ignored: Exception) { }

                try {
                    val oldHandler = pendingHandler
                    pendingHandler = null

                    oldHandler?.removeCallbacksAndMessages(null)
                    oldHandler?.looper?.quit()
                } catch (ignored: Exception) { }
            }
        }
    }

    fun decrementCounter() {
        synchronized(lock) {
            if (!closed) {
                // The counter never drops below zero: a decrement at 0 returns unchanged, so
                // increment, decrement, decrement leaves 0.
                if (counter == 0) return
                counter--
            }
        }
    }

    fun incrementCounter() {
        synchronized(lock) {
            if (!closed) counter++
        }
    }

    fun post(runnable: () -> Unit) {
        synchronized(lock) {
            // The lambda is wrapped in ActionRunnable before it is posted.
            if (!closed) handler.post(ActionRunnable(runnable))
        }
    }

    fun postDelayed(runnable: Runnable, delayInMillis: Long) {
        synchronized(lock) {
            if (!closed) handler.postDelayed(runnable, delayInMillis)
        }
    }

    fun removeCallbacks(runnable: Runnable) {
        synchronized(lock) {
            if (!closed) handler.removeCallbacks(runnable)
        }
    }

    fun getCounter(): Int = synchronized(lock) {
        if (closed) 0 else counter
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != HandlerWrapper::class.java) return false

        other as HandlerWrapper

        // Two wrappers with the same namespace are equal even if their handlers differ.
        return namespace == other.namespace
    }

    override fun hashCode(): Int {
        return namespace.hashCode()
    }

    private inner class ThreadHandlerFactory {
        fun provide(): Handler {
            // The thread is started before its looper is read, because a HandlerThread has no
            // looper until it runs.
            val handlerThread = HandlerThread(namespace)
            handlerThread.start()
            return Handler(handlerThread.looper)
        }
    }
}
