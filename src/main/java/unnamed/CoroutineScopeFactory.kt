/*
 * Wraps the context in a ContextScope and adds a fresh Job only when the context has none.
 */
package unnamed

fun CoroutineScope(context: CoroutineContext): CoroutineMarker =
    ContextScope(if (context[Job] != null) context else context + Job())
