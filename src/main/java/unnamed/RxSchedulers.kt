package unnamed

// The code's names for an Rx 2 Scheduler.
typealias Scheduler = io.reactivex.Scheduler
/**
 * All three aliases name the same type, so they mix freely.
 */
typealias RxScheduler = io.reactivex.Scheduler
typealias MainScheduler = io.reactivex.Scheduler
