/*
 * Lets the upstream subscription behind one subscriber be swapped while keeping count of
 * outstanding demand, so a newly installed source is asked for exactly what is still owed. The
 * AtomicInteger value acts as a work counter. A caller that moves it from 0 to 1 updates the
 * fields directly. Concurrent callers park their change in requested, produced or nextSubscription
 * and call drain, and the counter holder applies those changes in drainLoop. Long.MAX_VALUE in
 * remaining means unbounded demand and stops further bookkeeping. When delayError is set, a
 * subscription being replaced is cancelled.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public class SubscriptionArbiter extends AtomicInteger implements UpstreamSubscription {
    /**
     * Volatile so that threads not holding the work counter can see a cancellation.
     */
    public volatile boolean cancelled;
    public final boolean delayError;
    /**
     * Set once demand reaches Long.MAX_VALUE in request; after that, request and produced return
     * immediately.
     */
    public boolean finished;
    /**
     * Demand still owed by the installed source; only the current counter holder reads or writes
     * it.
     */
    public long remaining;
    public final AtomicLong requested;
    /**
     * Holds a subscription handed in while another thread held the counter, until drainLoop
     * installs it.
     */
    public final AtomicReference<UpstreamSubscription> nextSubscription;
    public final AtomicLong produced;
    public UpstreamSubscription subscription;

    public SubscriptionArbiter(boolean delayError) {
        this.delayError = delayError;
        nextSubscription = new AtomicReference<>();
        requested = new AtomicLong();
        produced = new AtomicLong();
    }

    /**
     * Only the caller that raises the counter from 0 enters drainLoop. Other callers just
     * increment it, which makes the running loop go round again.
     */
    public final void drain() {
        if (getAndIncrement() != 0) {
            return;
        }
        drainLoop();
    }

    public final void drainLoop() {
        // missed is the number of signals this pass consumes; if subtracting it brings the counter
        // to zero, no new work arrived meanwhile.
        int missed = 1;
        long requestAmount = 0L;
        UpstreamSubscription requestTarget = null;

        do {
            // Reading first and swapping only when non-null avoids a write on the common empty
            // path; requested and produced are handled the same way below.
            UpstreamSubscription next = nextSubscription.get();

            if (next != null) {
                next = nextSubscription.getAndSet(null);
            }

            long requestAmount2 = requested.get();
            if (requestAmount2 != 0L) {
                requestAmount2 = requested.getAndSet(0L);
            }

            long producedAmount = produced.get();
            if (producedAmount != 0L) {
                producedAmount = produced.getAndSet(0L);
            }

            UpstreamSubscription current = subscription;

            // Once cancelled, both the installed subscription and any queued one are cancelled,
            // and no demand is issued.
            if (cancelled) {
                if (current != null) {
                    current.cancel();
                    subscription = null;
                }
                if (next != null) {
                    next.cancel();
                }
            } else {
                long r = remaining;

                if (r != Long.MAX_VALUE) {
                    // Remaining 5, a queued request of 3 and queued production of 2 give 5 + 3 - 2
                    // = 6. addCap saturates at Long.MAX_VALUE, and once demand is unbounded
                    // production is no longer subtracted.
                    r = CappedMath.addCap(r, requestAmount2);

                    if (r != Long.MAX_VALUE) {
                        r -= producedAmount;
                        if (r < 0L) {
                            // Producing more than was requested is reported, and remaining is
                            // clamped to 0.
                            SubscriptionValidation.reportMoreProduced(r);
                            r = 0L;
                        }
                    }
                    remaining = r;
                }

                if (next != null) {
                    if (current != null && delayError) {
                        current.cancel();
                    }

                    subscription = next;

                    // A newly installed subscription is asked for the whole remaining demand, not
                    // just the latest increment.
                    if (r != 0L) {
                        requestAmount = CappedMath.addCap(requestAmount, r);
                        requestTarget = next;
                    }
                } else if (current != null && requestAmount2 != 0L) {
                    requestAmount = CappedMath.addCap(requestAmount, requestAmount2);
                    requestTarget = current;
                }
            }

            missed = addAndGet(-missed);
        }
        while (missed != 0);

        // Demand gathered over all passes goes out in a single call to the last chosen target,
        // after the counter has returned to zero.
        if (requestAmount != 0L) {
            requestTarget.request(requestAmount);
        }
    }

    @Override
    public void cancel() {
        if (!cancelled) {
            cancelled = true;
            drain();
        }
    }

    public final void produced(long n) {
        if (finished) {
            return;
        }

        // Uncontended path: remaining is reduced directly, so 10 minus 4 leaves 6.
        if (get() == 0 && compareAndSet(0, 1)) {
            long r = remaining;
            if (r != Long.MAX_VALUE) {
                long u = r - n;
                if (u < 0L) {
                    SubscriptionValidation.reportMoreProduced(u);
                    u = 0L;
                }
                remaining = u;
            }

            // A counter still above zero means other threads signalled meanwhile, so drainLoop
            // applies their queued changes.
            if (decrementAndGet() == 0) {
                return;
            }

            drainLoop();
        } else {
            // Contended path: the count is parked in produced for the counter holder to apply.
            CappedMath.add(produced, n);

            drain();
        }
    }

    public final void setSubscription(UpstreamSubscription s) {
        // After cancellation, an incoming subscription is cancelled at once and never installed.
        if (cancelled) {
            s.cancel();
            return;
        }
        Checks.requireNonNull(s, "s is null");

        if (get() == 0 && compareAndSet(0, 1)) {
            UpstreamSubscription current = subscription;

            if (current != null && delayError) {
                current.cancel();
            }
            subscription = s;

            long r = remaining;

            if (decrementAndGet() != 0) {
                drainLoop();
            }

            if (r != 0L) {
                // The new subscription is asked for the demand that was owed when it was
                // installed.
                s.request(r);
            }

            return;
        }

        // Contended path: only the newest queued subscription survives, and a displaced one is
        // cancelled when delayError is set.
        UpstreamSubscription previous = nextSubscription.getAndSet(s);

        if (previous != null && delayError) {
            previous.cancel();
        }

        drain();
    }

    @Override
    public final void request(long n) {
        // validateRequest rejects invalid amounts, which then change nothing.
        if (SubscriptionValidation.validateRequest(n)) {
            if (finished) {
                return;
            }

            if (get() == 0 && compareAndSet(0, 1)) {
                long r = remaining;

                if (r != Long.MAX_VALUE) {
                    // Remaining 3 plus a request of 5 gives 8. Reaching Long.MAX_VALUE marks the
                    // arbiter finished, and bookkeeping stops from then on.
                    r = CappedMath.addCap(r, n);
                    remaining = r;
                    if (r == Long.MAX_VALUE) {
                        finished = true;
                    }
                }
                UpstreamSubscription current = subscription;

                if (decrementAndGet() != 0) {
                    drainLoop();
                }

                if (current != null) {
                    // The installed subscription gets only the new n, since it has already
                    // received the earlier demand.
                    current.request(n);
                }

                return;
            }

            // Contended path: n is added to requested, and drainLoop folds it into remaining.
            CappedMath.add(requested, n);
            drain();
        }
    }

    public final boolean isCancelled() {
        return cancelled;
    }
}
