package unnamed

// The remember card's view model.
typealias ThreadedViewModel = LiturgyViewModel2

// The verse screen's view model (VERSICLES challenge).
typealias SchedulerViewModel = ChallengeViewModel2
