package unnamed

// The scheduler a use case subscribes on.
typealias UseCaseScheduler = io.reactivex.Scheduler
