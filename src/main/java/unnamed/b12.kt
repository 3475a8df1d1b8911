/*
 * a returns y02.b built from the throwable; b throws the e of a result that is a y02.b and
 * otherwise returns.
 */
@file:JvmName("b12")

package unnamed

public fun a(exception: Throwable): Any = y02.b(exception)

public fun b(result: Any?) {
    if (result is y02.b) {
        throw result.e
    }
}
