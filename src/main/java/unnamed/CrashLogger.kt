package unnamed

/**
 * Receives the errors the app catches.
 */
fun interface CrashLogger {
    fun log(throwable: Throwable)

    /**
     * In a fun interface a lambda supplies log, and logException forwards to it.
     */
    fun logException(throwable: Throwable) = log(throwable)
}
