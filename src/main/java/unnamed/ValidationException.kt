/*
 * Exception subclass that carries only a message string.
 */
package unnamed

class ValidationException(msg: String) : Exception(msg)
