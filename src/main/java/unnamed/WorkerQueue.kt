package unnamed

// The liturgy use case the screens resolve; TrampolineService implements it.
typealias WorkerQueue = LiturgyUseCase
