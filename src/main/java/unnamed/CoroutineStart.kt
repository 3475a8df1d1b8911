/*
 * Enumerates four ways to start a coroutine and sends a block, its receiver and its completion to
 * the matching start routine.
 */
package unnamed

import kotlin.coroutines.Continuation

public enum class CoroutineStart {
    DEFAULT,
    LAZY,
    ATOMIC,
    UNDISPATCHED;
    /**
     * True only for LAZY.
     */
    public val isLazy: Boolean get() = this === LAZY

    public fun <R, T> startCoroutine(block: BeanFactory<R, Continuation<T>, Any?>, receiver: R, completion: Continuation<T>)
            = when (this) {
        DEFAULT -> block.startCoroutineSafelyWith(receiver, completion)
        ATOMIC -> startAtomic(block, receiver, completion)
        UNDISPATCHED -> startUndispatched(block, receiver, completion)
        // LAZY runs nothing here, so the block is not started.
        LAZY -> Unit
    }
}
