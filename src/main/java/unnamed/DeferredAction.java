/*
 * Runnable that passes one event to its owning service's measurement engine. It first asserts,
 * through checkOnWorkerThread, that it is running on the engine's worker thread.
 */
package unnamed;

public final class DeferredAction implements Runnable {
    public final EventParcel event;
    public final MeasurementService owner;

    public DeferredAction(MeasurementService owner, EventParcel event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public final void run() {
        MeasurementService.engineOf(this.owner).checkOnWorkerThread();
        MeasurementService.engineOf(this.owner).handleEvent(this.event);
    }
}
