/*
 * Saves and restores per-thread state for the ThreadContextElement entries of a coroutine context.
 * Before running, call updateThreadContext, optionally passing a count from
 * countThreadContextElements. Afterwards, pass its return to restoreThreadContext with the same
 * context. The count fold yields 0, the lone element, or the number of elements, and that result
 * selects the zero marker, single-element or ValueStack path in both functions.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element

object ThreadContextUtil {
    /**
     * The fold starts at 0. The first ThreadContextElement replaces 0 with itself. The second
     * reads that non-Int as 1 and adds 1, giving 2, and each later one adds 1. Other elements pass
     * through, so zero, one or three such elements give 0, that element, or 3.
     */
    @JvmField
    val COUNT_FOLDER: (Any?, Element) -> Any? = { countOrElement: Any?, element: Element ->
        if (element is ThreadContextElement<*>) (countOrElement as? Int ?: 1)
                .takeIf { it != 0 }
                ?.let { it + 1 }
                ?: element
        else countOrElement
    }

    @JvmField
    val ZERO_MARKER = SentinelMarker("ZERO")

    /**
     * The fold starts at an Int and only ever yields an Int or an element, so the result is never
     * null.
     */
    @JvmStatic
    fun countThreadContextElements(context: CoroutineContext): Any = context
    .fold(0, COUNT_FOLDER)!!

    // return value is the zero marker, a ValueStack of saved states or the single element's saved state
    @JvmStatic
    fun updateThreadContext(context: CoroutineContext, countOrElement: Any?): Any? {
        // A null count means none was precomputed, so the context is counted here.
        val value = countOrElement ?: countThreadContextElements(context)
        return when {
            value === 0 -> ZERO_MARKER
            // With two or more elements, each one's saved state is pushed onto a ValueStack in
            // fold order.
            value is Int -> context
                    .fold(ValueStack(context, value), ELEMENT_UPDATER)
            else -> (value as ThreadContextElement<Any?>)
                    .updateThreadContext(context)
        }
    }

    /**
     * Keeps the first ThreadContextElement met in the fold and ignores later ones.
     */
    @JvmField
    val ELEMENT_FINDER: (ThreadContextElement<*>?, Element) -> ThreadContextElement<*>? = { found: ThreadContextElement<*>?, element: Element ->
        found ?: element as? ThreadContextElement<*>
    }

    @JvmField
    val ELEMENT_UPDATER: (ValueStack, Element) -> ValueStack = { state: ValueStack, element: Element ->
        if (element is ThreadContextElement<*>)
            state.also {
                it.push((element as ThreadContextElement<Any?>)
                        .updateThreadContext(it.pool))
            }
        else state
    }

    /**
     * Pops one saved state per ThreadContextElement and hands it back to that element, with the
     * stack's pool as context.
     */
    @JvmField
    val ELEMENT_RESTORER: (ValueStack, Element) -> ValueStack = { state: ValueStack, element: Element ->
        if (element is ThreadContextElement<*>)
            state.also { (element as ThreadContextElement<Any?>).restoreThreadContext(state.pool, state.pop()) }
        else state
    }

    @JvmStatic
    fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
        when {
            // No elements were updated, so there is nothing to restore.
            oldState === ZERO_MARKER -> {
            }
            oldState is ValueStack -> {
                // The stack is reset before the restoring fold, which visits elements in the same
                // order as the update fold.
                oldState.reset()
                context
                        .fold(oldState, ELEMENT_RESTORER)
            }
            else -> {
                // On the single-element path, the lone ThreadContextElement is looked up again and
                // given back the state it returned.
                val element = (context
                        .fold<ThreadContextElement<*>?>(null, ELEMENT_FINDER) as ThreadContextElement<Any?>)
                element
                        .restoreThreadContext(context, oldState)
            }
        }
    }
}
