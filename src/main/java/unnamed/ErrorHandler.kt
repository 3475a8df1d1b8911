package unnamed

/**
 * Abstract error callback that is itself a Throwable-to-Unit function, so subclasses must supply
 * both invoke and handle.
 */
abstract class ErrorHandler : (Throwable) -> Unit {

    abstract fun handle(throwable: Throwable)
}
