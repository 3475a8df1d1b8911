/*
 * Checked exception that carries a required, non-null message.
 */
package unnamed

class MessageException(msg: String) : Exception(msg)
