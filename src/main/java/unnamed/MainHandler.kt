/*
 * Coroutine dispatcher that runs blocks by posting them to an Android Handler. Its immediate twin
 * skips posting when the caller is already on that handler's looper.
 */
package unnamed

import android.os.Handler
import android.os.Looper

internal class MainHandler(
    private val handler: Handler,
    private val name: String?,
    private val immediate: Boolean
) : HandlerProvider() {
    constructor(handler: Handler, name: String? = null) : this(handler, name, false)

    @Volatile
    private var _immediate: MainHandler? = if (immediate) this else null

    /**
     * A non-immediate instance builds its immediate twin during construction. The twin points at
     * itself, so creation stops after one level.
     */
    override val immediateDispatcher: MainHandler = _immediate
        ?: MainHandler(handler, name, true).also { _immediate = it }

    override fun toString(): String = toStringInternal() ?: run {
        val name = name ?: handler.toString()
        if (immediate) "$name.immediate" else name
    }

    /**
     * Equality ignores the name and the immediate flag, so only the handler instance counts.
     */
    override fun equals(other: Any?): Boolean = other is MainHandler && other.handler === handler
    override fun hashCode(): Int = System.identityHashCode(handler)

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        handler.post(block)
    }

    override fun isDispatchNeeded(context: CoroutineContext): Boolean =
        !immediate || Looper.myLooper() != handler.looper
}
