/*
 * A job node that passes the cancellation cause to its handler, at most once even if it is invoked
 * from several threads.
 */
package unnamed

class InvokeOnCancel(
    job: Job,
    @JvmField val handler: (Throwable?) -> Unit
) : JobNode<Job>(job) {
    // set once the handler has run, so it runs at most once
    @Volatile private var _invoked = 0
    override fun invokeResult(result: Any?) { invokeOnce(result as Throwable?) }
    override fun invokeOnce(cause: Throwable?) {
        // The atomic swap from 0 to 1 lets only the first caller through; later calls do nothing.
        if (invokedUpdater.compareAndSet(this, 0, 1))
            handler.invoke(cause)
    }
    override fun toString() = "InvokeOnCancelling[$classSimpleName@$hexAddress]"

    companion object {
        private val invokedUpdater = java.util.concurrent.atomic.AtomicIntegerFieldUpdater.newUpdater(
            InvokeOnCancel::class.java,
            "_invoked"
        )
    }
}
