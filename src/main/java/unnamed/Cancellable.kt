/*
 * Declares one dispose call for things that can be released.
 */
package unnamed

internal interface Cancellable {
    fun dispose()
}
