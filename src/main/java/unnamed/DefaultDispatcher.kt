/*
 * Singleton default dispatcher that builds an IO dispatcher on itself and refuses to be closed.
 */
package unnamed

internal object DefaultDispatcher : SchedulerDispatcher() {
    /**
     * The value passed as the default is 64, or the processor count when that is larger.
     */
    val io: Dispatcher = fp0(
            this, systemProp("kotlinx.coroutines.io.parallelism", 64.coerceAtLeast(AVAILABLE_PROCESSORS)), "Dispatchers.IO", 1)

    override fun close(): Unit = throw UnsupportedOperationException("Dispatchers.Default cannot be closed")
    override fun toString(): String = "Dispatchers.Default"
}
