package unnamed

import io.reactivex.Scheduler

/**
 * Holds the suggestion source with the scheduler its results are observed on.
 */
class SuggestionController(
    private val suggestionSource: Router,
    private val scheduler: Scheduler,
    private val crashLogs: CrashLogger
)
