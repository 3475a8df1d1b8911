package unnamed

/**
 * Posted on the RxBus after a novena day is saved.
 */
class NovenaChanged
