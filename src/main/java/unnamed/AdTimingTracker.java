/*
 * Collects timing marks and string parameters for one ad action, starting with the action and ad
 * format entries. Callers take a start mark with startTiming and record labelled ticks against it
 * with addTicks. buildTimingString then emits each tick's elapsed time and empties the list.
 * Parameters are combined through a merger from the parameter registry, and getMergedParams folds
 * in a parent tracker's parameters recursively. One lock object guards the parent, the mark list
 * and the parameter map.
 */
package unnamed;

import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class AdTimingTracker {
    public final Object lock;
    public boolean enabled;
    public AdTimingTracker parent;
    public final Map<String, String> params;
    public final List<TimingMark> timings;

    public AdTimingTracker(boolean z, String action, String adFormat) {
        this.timings = new LinkedList<>();
        this.params = new LinkedHashMap<>();
        this.lock = new Object();
        this.enabled = true;
        this.params.put("action", action);
        this.params.put("ad_format", adFormat);
    }

    public final void setParent(AdTimingTracker parent) {
        synchronized (this.lock) {
            this.parent = parent;
        }
    }

    /**
     * Returns null when the tracker is disabled; addTicks still accepts a null start, and
     * buildTimingString later skips those ticks.
     */
    public final TimingMark startTiming(long j) {
        if (this.enabled) {
            return new TimingMark(j, null, null);
        }
        return null;
    }

    /**
     * Each label gets its own mark with the same timestamp and start, so addTicks(s, 150, "a",
     * "b") adds two entries.
     */
    public final boolean addTicks(TimingMark start, long j, String... labels) {
        synchronized (this.lock) {
            for (String label : labels) {
                this.timings.add(new TimingMark(j, label, start));
            }
        }
        return true;
    }

    public final void mergeParam(String key, String value) {
        ParamMerger merger;
        // A disabled tracker, an empty or null value, or a missing merger leaves the map
        // unchanged; the merger picked for the key decides how the old and new values combine.
        if (this.enabled && !TextUtils.isEmpty(value) && (merger = SdkServices.paramRegistry().getParamMerger()) != null) {
            synchronized (this.lock) {
                ValueMerger valueMerger = merger.mergerFor(key);
                Map<String, String> map = this.params;
                map.put(key, valueMerger.merge(map.get(key), value));
            }
        }
    }

    public final String buildTimingString() {
        StringBuilder sb = new StringBuilder();
        synchronized (this.lock) {
            for (TimingMark mark : this.timings) {
                long timestamp = mark.getTimestamp();
                String label = mark.getLabel();
                TimingMark start = mark.getStartMark();
                // Each entry becomes label.elapsed, so start 100 and a tick at 150 labelled "load"
                // give "load.50,". Marks without a start or with a non-positive timestamp are
                // dropped.
                if (start != null && timestamp > 0) {
                    sb.append(label).append('.').append(timestamp - start.getTimestamp()).append(',');
                }
            }
            // Clearing means each mark is reported at most once.
            this.timings.clear();
            if (!TextUtils.isEmpty(null)) {
                sb.append((String) null);
            } else if (sb.length() > 0) {
                sb.setLength(sb.length() - 1);
            }
        }
        return sb.toString();
    }

    public final Map<String, String> getMergedParams() {
        synchronized (this.lock) {
            ParamMerger merger = SdkServices.paramRegistry().getParamMerger();
            if (merger != null) {
                AdTimingTracker parent = this.parent;
                if (parent != null) {
                    // Recurses up the parent chain while holding this tracker's lock. Without a
                    // merger or a parent, the tracker's own map is returned, not a copy.
                    return merger.mergeParams(this.params, parent.getMergedParams());
                }
            }
            return this.params;
        }
    }
}
