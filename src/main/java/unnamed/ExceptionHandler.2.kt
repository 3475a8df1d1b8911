package unnamed

/**
 * Returns whether the throwable was dealt with; it can also be cancelled.
 */
interface ExceptionHandler : Cancellable {
    fun handle(throwable: Throwable): Boolean
}
