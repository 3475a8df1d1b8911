/*
 * Callback taking a value and its ResultSource; being a fun interface, it can be passed as a
 * lambda.
 */
package unnamed

fun interface ResultConsumer<T> {
    fun accept(value: T, source: ResultSource)
}
