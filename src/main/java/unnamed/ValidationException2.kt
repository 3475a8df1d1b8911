/*
 * An exception type carrying only a message, with no cause.
 */
package unnamed

class ValidationException2(msg: String) : Exception(msg)
