package unnamed

/**
 * Posted on the RxBus after a novena day is saved.
 */
class NovenaChanged

// The names the listeners receive it under.
typealias NovenaListUpdated = NovenaChanged
typealias NovenaListEvent = NovenaChanged
