package unnamed

import java.io.Closeable
import java.io.IOException

/**
 * Close helpers for callers outside Kotlin's use blocks.
 */
object IoUtils {
    // Closes the resource; when an exception is already pending, a failure while closing is attached to it as suppressed
    @JvmStatic
    @Throws(IOException::class)
    fun closeWithSuppressed(closeable: Closeable?, throwable: Throwable?) {
        // A null closeable is ignored.
        closeable?.let {
            throwable?.let { t ->
                try {
                    closeable.close()
                } catch (closeError: Throwable) {
                    t.addSuppressed(closeError)
                }

            } ?: closeable.close()

        }
    }
}
