/*
 * A coroutine whose handleException always passes the error to handleUncaught and reports it as
 * handled, plus a cancellable handler contract.
 */
package unnamed

open class StandaloneCoroutine(context: CoroutineContext, active: Boolean) : AbstractCoroutine<UnitValue>(context, active) {
    override fun handleException(e: Throwable): Boolean {
        handleUncaught(context, e)
        return true
    }
}

interface ExceptionHandler : Cancellable {
    fun handle(throwable: Throwable): Boolean
}
