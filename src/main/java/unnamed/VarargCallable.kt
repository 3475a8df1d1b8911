/*
 * Callable that takes any number of untyped arguments and returns a covariant result.
 */
package unnamed

interface VarargCallable<out R> {
    fun call(vararg args: Any?): R
}
