/*
 * Turns a Result into a plain state value: the success value, or CompletedExceptionally holding
 * the failure.
 */
package unnamed

public fun <T> Result<T>.wrapResult(
    continuation: TypedContinuation<*>
): Any? {
    val exceptionOrNull: Throwable? = exceptionOrNull()
    val result: Any? = if (exceptionOrNull != null) CompletedExceptionally(exceptionOrNull) else getOrNull()
    return result
}

internal fun <T> Result<T>.wrapResultWithHandler(
    onCancellation: ((Throwable) -> Unit)? = null
): Any? {
    val exceptionOrNull: Throwable? = exceptionOrNull()
    return if (exceptionOrNull == null) {
        // When a handler is given, a success is wrapped together with it in
        // CompletedWithCancellation.
        if (onCancellation != null) CompletedWithCancellation(/* result = */ getOrNull(), /* onCancellation = */ onCancellation)
        else getOrNull()
    } else {
        CompletedExceptionally(cause = exceptionOrNull)
    }
}
