/*
 * Declares a generic source whose provide call returns an R, typed as a Kotlin Function.
 */
package unnamed

interface ValueProvider<R>: Function<R> {

	fun provide() : R
}
