/*
 * Callable that first asserts it runs on the measurement engine's worker thread. It then
 * serializes one event record under the given key through the engine's bundle writer and returns
 * the resulting bytes.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class RequestBytesCallable implements Callable<byte[]> {
    public final String key;
    public final MeasurementService owner;
    public final EventRecord request;

    public RequestBytesCallable(MeasurementService owner, EventRecord request, String key) {
        this.owner = owner;
        this.request = request;
        this.key = key;
    }

    @Override
    public final byte[] call() {
        MeasurementService.engineOf(this.owner).checkOnWorkerThread();
        return MeasurementService.engineOf(this.owner).getBundleWriter().writeBundle(this.request, this.key);
    }
}
