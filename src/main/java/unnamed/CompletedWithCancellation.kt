/*
 * Pairs a result with an optional callback receiving a cancellation cause.
 */
package unnamed

data class CompletedWithCancellation(
    @JvmField val result: Any?,

    @JvmField val onCancellation: ((cause: Throwable) -> Unit)?
)
