/*
 * Open, memberless class that subclasses can extend as a placeholder type.
 */
package unnamed

open class EmptyPlaceholder
