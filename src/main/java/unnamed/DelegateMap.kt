package unnamed

/**
 * Adapter delegates keyed by the view type of the items they handle.
 */
open class DelegateMap<T : AdapterDelegate> : HashMap<Int, T>() {
    // Registers the delegate for items of the given view type.
    fun add(viewType: Int, delegate: T) {
        put(viewType, delegate)
    }
}

/**
 * A factory function named like the class, typed for AdapterDelegate values.
 */
fun DelegateMap(): DelegateMap<AdapterDelegate> = DelegateMap<AdapterDelegate>()
