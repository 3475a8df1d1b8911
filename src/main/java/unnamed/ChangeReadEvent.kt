package unnamed

/**
 * Posted on the RxBus when the reading theme or font size changes.
 */
class ChangeReadEvent
