/*
 * Exposes the shared suspended-coroutine marker as a static companion property that Java can read.
 */
package unnamed

open class SuspendAware : CoroutineBase()
{
    companion object {

        @JvmStatic
        val COROUTINE_SUSPENDED: Any
            get() = IntrinsicsSuspendedCoroutine2.COROUTINE_SUSPENDED
    }
}
