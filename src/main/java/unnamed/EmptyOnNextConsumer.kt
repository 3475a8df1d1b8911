/*
 * Singleton callback that accepts any value and ignores it; Observables uses it as the default
 * value handler.
 */
package unnamed

object EmptyOnNextConsumer : (Any) -> Unit {
    private fun consume(value: Any) {
        // Do nothing
    }

    override fun invoke(value: Any) = consume(value)
}
