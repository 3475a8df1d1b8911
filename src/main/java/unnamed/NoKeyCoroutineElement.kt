/*
 * Declares a singleton object whose behavior comes entirely from ElementBase.
 */
package unnamed

object NoKeyCoroutineElement : ElementBase()
