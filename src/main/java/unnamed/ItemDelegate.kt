package unnamed

/**
 * Same delegate contract as AdapterDelegate.
 */
typealias ItemDelegate = AdapterDelegate
