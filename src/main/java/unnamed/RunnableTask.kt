/*
 * Wraps a Runnable as a dispatched task; once the block has run, even if it throws, the task
 * context's use count is decremented.
 */
package unnamed

class RunnableTask(
    @JvmField val block: Runnable,
    submitTime: Long,
    taskContext: TaskContext
) : DispatchedTask(submitTime, taskContext) {
    override fun run() {
        try {
            block.run()
        } finally {
            taskContext.decrementUseCount()
        }
    }

    override fun toString(): String = "Task[${block.classSimpleName}@${block.hexAddress}, $submitTime, $taskContext]"
}
