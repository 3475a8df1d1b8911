/*
 * Node tied to a job: it always reports active, has no parent handle, and on dispose casts the job
 * to JobSupport and removes itself.
 */
package unnamed

abstract class ChildJobNode<out J : Job>(
        val job: J
) : AbstractCoroutineNode(), Cancellable2, JobNode2 {
    override val isActive: Boolean get() = true
    override val parentHandle: TrueCondition? get() = null
    override fun dispose() = (job as JobSupport).removeNode(this)
}
