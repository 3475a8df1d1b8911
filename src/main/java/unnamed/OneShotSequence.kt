/*
 * Wraps a sequence so it can be iterated only once: the first iterator() call takes the sequence
 * atomically, and every later call throws IllegalStateException.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReference

class OneShotSequence<T>(sequence: Sequence<T>) :
    Sequence<T> {
    private val sequenceRef: AtomicReference<Sequence<T>?> = AtomicReference(sequence)
    override fun iterator(): Iterator<T> {
        val sequence = sequenceRef.getAndSet(null)
            ?: throw IllegalStateException("This sequence can be consumed only once.")
        return sequence.iterator()
    }
}
