/*
 * Open, concrete subclass of BaseHelper that adds no members of its own.
 */
package unnamed

open class DefaultBaseHelper : BaseHelper()
