/*
 * get fills the current thread's slot on demand. reset clears the slot, so the next get builds a
 * fresh context. set installs a given context, and passing null acts like reset.
 */
package unnamed

/** Holds one [ThreadContext] per thread, created on first access. */
object ThreadContextHolder {

    private val threadContext = ThreadLocal<ThreadContext>()

    /**
     * There is no locking here, since each thread reads and writes only its own ThreadLocal slot.
     */
    fun get(): ThreadContext {
        var context = threadContext.get()
        if (context == null) {
            context = ThreadContextFactory.create()
            threadContext.set(context)
        }
        return context
    }

    fun reset() {
        threadContext.set(null)
    }

    fun set(threadContext: ThreadContext?) {
        this.threadContext.set(threadContext)
    }
}
