/*
 * Keeps one double per key under the instance lock: updateAverage stores (count + 1) / size read
 * from a SampleCounter, resetValue stores 0, and getValue returns 0 for a key never set.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class StatsTracker {
    public final Map<String, Double> values = new HashMap();

    public final double updateAverage(String key, SampleSource provider) {
        double result;
        synchronized (this) {
            // The provider must be a SampleCounter or the cast throws ClassCastException. Example:
            // count 3 and size 8 store (3 + 1) / 8 = 0.5; with size 0 the double division gives
            // Infinity.
            result = (double)((SampleCounter) provider).count + 1.0;
            double avg = result / (double)((SampleCounter) provider).size;
            this.values.put(key, avg);
            result = avg;
        }
        return result;
    }

    public final synchronized void resetValue(String key) {
        this.values.put(key, 0.0);
    }

    public final synchronized double getValue(String key) {
        Double value = this.values.get(key);
        if (value == null) {
            return 0.0;
        } else {
            return value;
        }
    }
}
