/*
 * Holds a list of untyped items in a read-only property.
 */
package unnamed

class ItemList(val items: List<Any>)
