/*
 * Contract for a callback that supplies an ExecutionContext and accepts an untyped result.
 */
package unnamed

interface ContextCallback<T> {
    fun getContext(): ExecutionContext
    fun deliver(result: Any?)
}
