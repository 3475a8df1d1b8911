/*
 * Function type with one argument; invoke is not an operator, so callers must call invoke(p1)
 * explicitly.
 */
package unnamed

interface OneArgFunction<in P1, out R> : FunctionType<R> {
    fun invoke(p1: P1): R
}
