/*
 * Passes an uncaught coroutine exception to each CoroutineExceptionHandler found through
 * ServiceLoader, then to the current thread's uncaught exception handler.
 */
package unnamed

import kotlinx.coroutines.CoroutineExceptionHandler
import java.util.ServiceLoader
import kotlin.coroutines.CoroutineContext

internal object ExceptionHandlers {
    /**
     * This list is loaded once, when the object is first used. If it is empty, only the thread
     * handler is reached.
     */
    private val handlers: List<CoroutineExceptionHandler> =
        ServiceLoader.load(
            CoroutineExceptionHandler::class.java,
            CoroutineExceptionHandler::class.java.classLoader
        ).iterator().asSequence().toList()


    fun dispatchUncaught(context: CoroutineContext, e: Throwable) {
        for (handler in handlers) {
            try {
                handler.handleException(context, e)
            } catch (t: Throwable) {
                val currentThread = Thread.currentThread()
                val fromThread = Thread.currentThread().uncaughtExceptionHandler
                fromThread.uncaughtException(currentThread, CoroutineExceptions.combineExceptions(e, t))
            }

        }
        val currentThread = Thread.currentThread()
        val fromThread = Thread.currentThread().uncaughtExceptionHandler
        fromThread.uncaughtException(currentThread, e)
    }


}
