package unnamed

/**
 * The Iterator can be consumed once, so the sequence is made one-shot.
 */
fun <T> Iterator<T>.asSequence(): Sequence<T> = Sequence { this }.constrainOnce()

/**
 * Wraps this sequence so that it can be iterated only once.
 */
fun <T> Sequence<T>.constrainOnce(): Sequence<T> {
    // Already one-shot sequences are returned as they are, to avoid double wrapping.
    return if (this is OneShotSequence<T>) this else OneShotSequence(this)
}
