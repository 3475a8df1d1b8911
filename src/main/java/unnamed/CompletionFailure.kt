/*
 * Wraps a failure cause with a handled flag that starts at 0 or 1 and can move from 0 to 1 only
 * once, through an atomic compare-and-set on the volatile field.
 */
package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

internal open class CompletionFailure(
    val cause: Throwable,
    handled: Boolean = false
) {
    @Volatile
    private var _handled: Int = if (handled) 1 else 0
    val isHandled: Boolean get() = _handled != 0

    /**
     * Returns `true` for the very the first caller.
     */
    fun tryMarkHandled(): Boolean = updater.compareAndSet(this, 0, 1)

    override fun toString(): String = "${getClassSimpleName(this)}[$cause]"

    companion object {
        /**
         * The updater finds the field by its name as a string, so renaming _handled makes class
         * setup fail at runtime.
         */
        private val updater = AtomicIntegerFieldUpdater.newUpdater(CompletionFailure::class.java, "_handled")
    }
}
