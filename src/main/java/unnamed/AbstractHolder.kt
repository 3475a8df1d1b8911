/*
 * Empty sealed base type, so its subclasses form a closed set.
 */
package unnamed

sealed class AbstractHolder
