/*
 * Open BaseLiturgy subclass that adds no members of its own.
 */
package unnamed

open class EmptyLiturgy : BaseLiturgy()
