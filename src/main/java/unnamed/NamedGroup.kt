package unnamed

/**
 * Base class for a named group of [FilterItem]s.
 */
abstract class NamedGroup(val name: String, val items: ArrayList<FilterItem>)
