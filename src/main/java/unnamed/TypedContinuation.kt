/*
 * Marker continuation type, contravariant in T, that adds no members.
 */
package unnamed

internal interface ContextCallback<in T> : TypedContinuation<T>
