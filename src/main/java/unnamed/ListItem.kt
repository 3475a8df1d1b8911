package unnamed

/**
 * A row of a list: the adapters pick the delegate (and layout) by its view type.
 */
interface ListItem {
    /**
     * Must match a key under which a delegate was added.
     */
    val viewType: Int
}
