/*
 * Declares an abstract base type that implements CoroutineScope and adds no members of its own.
 */
package unnamed

abstract class AbstractScope : CoroutineScope
