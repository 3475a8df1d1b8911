/*
 * A cancellation exception bound to a Job. Two instances are equal when message, job and cause all
 * match, and no stack frames are recorded.
 */
package unnamed

import java.util.concurrent.CancellationException

public class JobCancellationException(
    message: String,
    cause: Throwable?,
    @JvmField public val job: Job
) : CancellationException(message) {
    init {
        // CancellationException only takes a message, so a cause is attached afterwards, and only
        // when present.
        if (cause != null) initCause(cause)
    }

    override public fun equals(other: Any?): Boolean {
        return other === this ||
                other is JobCancellationException &&
                other.message == message &&
                other.job == job &&
                other.cause == cause
    }

    /**
     * Hashes the same three fields as equals, and a null cause contributes 0.
     */
    override public fun hashCode(): Int =
        (message!!.hashCode() * 31 + job.hashCode()) * 31 + (cause?.hashCode() ?: 0)

    override public fun toString(): String = super.toString() + "; job=$job"
    /**
     * Throwable's constructor calls this, so replacing it leaves an empty stack trace instead of
     * capturing frames.
     */
    override fun fillInStackTrace(): Throwable = also {
        it.setStackTrace(emptyArray())
    }
}
