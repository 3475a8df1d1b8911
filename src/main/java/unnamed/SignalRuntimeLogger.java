/*
 * Runnable that logs at verbose level how long a signal source took. The duration is the current
 * elapsed-realtime reading minus the start time given at construction, labelled with the source's
 * canonical class name.
 */
package unnamed;

public final class SignalRuntimeLogger implements Runnable {
    public final long startTime;
    public final SignalSource signal;

    public SignalRuntimeLogger(SignalSource signal, long startTime) {
        this.signal = signal;
        this.startTime = startTime;
    }

    @Override
    public final void run() {
        SignalSource signal = this.signal;
        long startTime = this.startTime;
        String canonicalName = signal.getClass().getCanonicalName();
        long now = SdkServices.clock().elapsedRealtime();
        // Capacity is the name length plus 40 for the fixed text and the number. String.valueOf
        // covers anonymous classes, whose canonical name is null.
        StringBuilder sb = new StringBuilder(String.valueOf(canonicalName).length() + 40);
        sb.append("Signal runtime : ");
        sb.append(canonicalName);
        sb.append(" = ");
        // With start 1000 and now 1250, the log reads "Signal runtime : <name> = 250".
        sb.append(now - startTime);
        AdDebugLog.verbose(sb.toString());
    }
}
