/*
 * Picks the coroutine dispatcher from a system property, and adds Default to contexts that lack an
 * interceptor.
 */
package unnamed

internal object CoroutineNames {
    /**
     * Read once, on first access. An unset, empty or "on" value enables the scheduler and "off"
     * disables it; any other value throws.
     */
    val useScheduler: Boolean = when (val value = SystemPropertyReader.read("kotlinx.coroutines.scheduler")) {
        null, "", "on" -> true
        "off" -> false
        else -> error("System property 'kotlinx.coroutines.scheduler' has unrecognized value '$value'")
    }

    fun CoroutineScope.withDefaultDispatcher(additional: CoroutineContext): CoroutineContext {
        val combined = coroutineContext + additional
        return if (combined !== Dispatchers.Default && combined[ContinuationInterceptor] == null) {
            combined + Dispatchers.Default
        } else {
            combined
        }
    }

    fun defaultDispatcher(): Dispatcher =
        if (useScheduler) DefaultScheduler else SharedPool

    /**
     * Always returns null, whatever the context.
     */
    fun contextName(context: CoroutineContext): String? = null
}
