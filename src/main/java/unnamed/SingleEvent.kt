/*
 * Wraps a value so that only the first reader through getContentIfNotHandled gets it. Later calls
 * return null, while content stays readable.
 */
package unnamed

open class SingleEvent<out T>(val content: T) {

    var handled = false

    fun getContentIfNotHandled(): T? {
        return if (handled) {
            null
        } else {
            handled = true
            content
        }
    }

    // Property form of getContentIfNotHandled() for Kotlin callers.
    val contentIfNotHandled: T?
        @JvmName("contentIfNotHandledValue") get() = getContentIfNotHandled()
}
