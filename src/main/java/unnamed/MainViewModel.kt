package unnamed

// The liturgy flow's view model, shared by the reader's fragments and dialogs.
typealias MainViewModel = LiturgyViewModel
