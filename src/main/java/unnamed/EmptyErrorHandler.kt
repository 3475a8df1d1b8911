/*
 * A crash logger that discards every throwable it receives.
 */
package unnamed

class EmptyErrorHandler : CrashLogger {
    override fun log(throwable: Throwable) {
        // ignore
    }
}
