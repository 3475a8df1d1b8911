/*
 * Records exception as suppressed on cause via Throwable.addSuppressed, which rejects
 * self-suppression.
 */
package unnamed

open class SuppressingExceptionHandler : SuppressionHelper() {

    override fun addSuppressedSafe(cause: Throwable, exception: Throwable) {
        cause.addSuppressed(exception)
    }
}
