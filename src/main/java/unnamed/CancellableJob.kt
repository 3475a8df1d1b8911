package unnamed

import java.util.concurrent.CancellationException

/**
 * A job that can report the exception its work was cancelled with.
 */
public interface CancellableJob : al0 {

    /**
     * Returns the cancellation exception of this job.
     */
    public fun getCancellationException(): CancellationException
}
