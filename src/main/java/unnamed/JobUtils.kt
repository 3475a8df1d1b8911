/*
 * Helpers that create jobs, optionally under a parent, and cancel the Job held in a coroutine
 * context.
 */
package unnamed

import java.util.concurrent.CancellationException

object JobUtils {

    fun createCompletableJob(parent: Job? = null) : CompletableJob {
        return JobImpl(parent)
    }

    fun createJob(parent: Job? = null) : Job {
        return JobFactory.createJob(parent)
    }

    /**
     * Does nothing when the context holds no Job.
     */
    fun cancelScope(context: CoroutineContext, cause: CancellationException? = null) {
        context[Job]?.cancel(cause)
    }
}
