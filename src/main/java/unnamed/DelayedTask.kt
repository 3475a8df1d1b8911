/*
 * Runnable carrying a mutable delay and task context; by default the delay is zero with
 * DefaultTaskContext.
 */
package unnamed

abstract class DelayedTask(
	@JvmField var delay: Long,
	@JvmField var taskContext: TaskContext
) : Runnable {
	constructor() : this(0L, DefaultTaskContext)
}
