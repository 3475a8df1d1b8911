package unnamed

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/**
 * Single-use race in which the first proposal stored wins, and every caller then sees that same
 * result.
 */
public abstract class Consensus<in T> : Node() {
    public companion object {
        private val consensusUpdater = AtomicReferenceFieldUpdater.newUpdater(Consensus::class.java, Any::class.java, "_consensus")
    }

    @Volatile
    private var _consensus: Any? = ConcurrencyMarkers.noDecision

    /**
     * Returns the _decision_.
     * In case when it is not reached yet, proposes the specified [value] to win the race for decision.
     */
    fun decide(value: Any?): Any? {
        val current = _consensus
        // Once decided, the value never changes, so a plain read is enough.
        if (current !== ConcurrencyMarkers.noDecision) return current // already decided
        // If the CAS fails another thread won, so its stored value is returned, not ours.
        return if (consensusUpdater.compareAndSet(this, ConcurrencyMarkers.noDecision, value)) value else _consensus
    }

    override fun getNext(): Consensus<*> {
        return this
    }

    @Suppress("UNCHECKED_CAST")
    override fun tryResolve(value: Any?): Any? {
        // propose runs only while undecided, but the winning value may still be another thread's.
        var decision = this._consensus
        // check decision
        if (decision === ConcurrencyMarkers.noDecision) {
            // not decided yet --> Decide
            decision =  decide(
                propose(value as T)
            )
        }
        // Runs on every call, including calls made after the decision was already reached.
        onDecided(value as T, decision)
        return decision
    }

    public open val priority: Long
        get() = 0

    /**
     * Invoked when the decision is reached by this consensus.
     */
    abstract fun onDecided(value: T, decision: Any?)

    /**
     * Computes the proposal that is passed to [decide] while no decision exists yet.
     */
    abstract fun propose(value: T): Any?

}
