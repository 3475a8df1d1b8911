/*
 * An Error subclass that carries a message and an optional cause.
 */
package unnamed

class WrappedError(message: String?, throwable: Throwable?) : Error(message, throwable)
