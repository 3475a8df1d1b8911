/*
 * Coroutine state that attaches to an optional parent job when built and records whether any
 * ancestor in its ChildHandle chain reports isRoot(). It then reports that stored flag as its own
 * isRoot(), so the flag is fixed at construction. isDispatchNeeded() returns true unconditionally.
 */
package unnamed

internal open class ChainedDispatcher(parent: Job?) : AbstractCoroutineState(true), ChainedMarker {

    @JvmField
    val rootOnly: Boolean

    init {
        attach(parent)
        // This runs after attach(parent) because checkRootChain reads parentHandle().
        rootOnly = checkRootChain()
    }

    // Walks up the parent chain until a job reports isRoot(); false if the chain ends first.
    fun checkRootChain(): Boolean {
        val parent = parentHandle() as? ChildHandle
        if (parent != null) {
            var parentChild = parent.job as AbstractCoroutineState?
            if (parentChild != null) {

                // The direct parent is tested first. For example, if parent B is not root but B's
                // parent A is, the loop climbs once and returns true.
                while (!parentChild!!.isRoot()) {
                    val innerParent = parentChild!!.parentHandle() as? ChildHandle
                    if (innerParent != null) {
                        parentChild = innerParent.job as AbstractCoroutineState?
                        if(parentChild == null) {
                            return false
                        }
                    } else {
                        return false
                    }
                }
                return true
            }
        }
        return false
    }

    override fun isRoot(): Boolean = rootOnly

    override fun isDispatchNeeded(): Boolean = true
}
