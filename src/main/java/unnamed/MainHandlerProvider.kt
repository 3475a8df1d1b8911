/*
 * Builds a Handler for the main looper that posts asynchronous messages where the platform allows,
 * and otherwise falls back to a plain Handler.
 */
package unnamed

import android.os.Build
import android.os.Handler
import android.os.Looper

object MainHandlerProvider {
    /**
     * runCatching leaves handlerProvider null if building the handler throws.
     */
    val handlerProvider: HandlerProvider? = runCatching {
        MainHandler(createHandler(Looper.getMainLooper(), true))
    }.getOrNull()

    fun createHandler(looper: Looper, async: Boolean): Handler {
        return if (async) {
            // API 28 and newer expose Handler.createAsync, which is called here through
            // reflection.
            if (Build.VERSION.SDK_INT >= 28) {

                Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                    .invoke(null, looper) as Handler
            } else {
                // Older releases are tried for a hidden constructor whose boolean sets async mode.
                // If that constructor is missing, messages stay synchronous.
                try {
                    Handler::class.java.getDeclaredConstructor(
                        Looper::class.java,
                        Handler.Callback::class.java,
                        Boolean::class.javaPrimitiveType
                    ).newInstance(looper, null, true)
                } catch (e: NoSuchMethodException) {
                    Handler(looper)
                }

            }
        } else {
            Handler(looper)
        }
    }

}
