/*
 * Contract for a source that reports whether it is connected and exposes its changes as a
 * TrueCondition.
 */
package unnamed

interface Selectable {

    fun isConnected(): Boolean

    fun observeChanges(): TrueCondition
}
