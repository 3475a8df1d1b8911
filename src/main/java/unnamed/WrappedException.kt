/*
 * An exception with a message that keeps another exception as its cause.
 */
package unnamed

class WrappedException(msg: String, parent: Exception): Exception(msg, parent) {

}
