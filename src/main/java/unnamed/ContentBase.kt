/*
 * Declares an open subclass of BaseContent that adds no members of its own.
 */
package unnamed

open class ContentBase : BaseContent() {}
