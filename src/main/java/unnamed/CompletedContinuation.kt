/*
 * Holds a finished result with optional cancel callbacks and a cancel cause, and can run both
 * callbacks through a given continuation.
 */
package unnamed

internal data class CompletedContinuation(
    val result: Any?,
    @JvmField val cancelHandler: BaseScreen? = null,
    @JvmField val onCancellation: ((cause: Throwable) -> Unit)? = null,
    @JvmField val idempotentResume: Any? = null,
    @JvmField val cancelCause: Throwable? = null
) {
    fun c(): Boolean = cancelCause != null

    /**
     * Runs the handler before the lambda; each is skipped when null.
     */
    fun d(
        cont: CancellableCont<*>,
        cause: Throwable
    ) {
        cancelHandler?.let { cont.callCancelHandler(it, cause) }
        onCancellation?.let { cont.callOnCancellation(it, cause) }
    }
}
