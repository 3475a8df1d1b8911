package unnamed

// The adapter's delegate map, named by the delegate a screen puts in it.
@Suppress("UNUSED_TYPEALIAS_PARAMETER")
typealias DelegateAdapterMap<T> = DelegateMap<AdapterDelegate>
