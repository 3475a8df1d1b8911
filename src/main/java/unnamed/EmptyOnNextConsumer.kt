package unnamed

/**
 * No-op value callback; ignores whatever it receives.
 */
object EmptyOnNextConsumer : (Any) -> Unit {
    private fun consume(it: Any) {
        // Do nothing
    }

    override fun invoke(p1: Any) = consume(p1)
}
