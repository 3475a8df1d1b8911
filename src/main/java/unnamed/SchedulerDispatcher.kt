/*
 * Coroutine dispatcher that runs blocks on a CoroutineScheduler built from its pool sizes,
 * keep-alive and name, and hands them to DefaultExecutor when the scheduler throws
 * RejectedExecutionException. The secondary constructor fills in default sizes and keep-alive.
 */
package unnamed

import java.util.concurrent.RejectedExecutionException
import kotlin.coroutines.CoroutineContext

open class SchedulerDispatcher(
    private val corePoolSize: Int,
    private val maxPoolSize: Int,
    private val idleWorkerKeepAliveNs: Long,
    private val schedulerName: String
) : CoroutineDispatcher() {

    /**
     * A public var; createScheduler builds a fresh scheduler with the same parameters, which
     * callers may assign here.
     */
    var dispatcher: CoroutineScheduler = createScheduler()

    constructor(
        corePoolSize: Int = CORE_POOL_SIZE,
        maxPoolSize: Int = MAX_POOL_SIZE,
        schedulerName: String = "DefaultDispatcher"
    ) : this(corePoolSize, maxPoolSize, DEFAULT_KEEP_ALIVE_NANOS, schedulerName)

    fun createScheduler() = CoroutineScheduler(corePoolSize, maxPoolSize, idleWorkerKeepAliveNs, schedulerName)

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        try {
            dispatcher.dispatch(block = block
            )
        } catch (e: RejectedExecutionException) {
            DefaultExecutor.dispatch(context, block)
        }
    }

    fun dispatchWithFallback(block: Runnable, taskContext: TaskContext, tailDispatch: Boolean) {
        try {
            dispatcher.dispatch(
                block = block,
                taskContext = taskContext,
                tailDispatch = tailDispatch
            )
        } catch (e: RejectedExecutionException) {
            // The rejected scheduler still wraps the block with its task context so
            // DefaultExecutor can run it.
            DefaultExecutor.enqueue(dispatcher.createTask(block, taskContext))
        }
    }
}
