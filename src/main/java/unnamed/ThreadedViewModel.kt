package unnamed

// The remember card's view model.
typealias ThreadedViewModel = RememberViewModel

// The verse screen's view model (VERSICLES challenge).
typealias SchedulerViewModel = VersicleViewModel
