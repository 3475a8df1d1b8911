/*
 * Declares a generic type that adds no members to VarargCallable.
 */
package unnamed

interface Deferred<V> : VarargCallable<V>
