/*
 * Context element whose update returns a state value that is later passed back to restore the
 * thread.
 */
package unnamed

interface ThreadContextElement<S> : CoroutineContext.Element {

    fun updateThreadContext(context: CoroutineContext): S

    fun restoreThreadContext(context: CoroutineContext, oldState: S)
}
