package unnamed

/**
 * Posted on the RxBus after a plan's progress is saved.
 */
class PlanChangedEvent
