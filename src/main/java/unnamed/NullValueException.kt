/*
 * Open NullPointerException subtype with no message, meant for subclassing.
 */
package unnamed

open class NullValueException : NullPointerException()
