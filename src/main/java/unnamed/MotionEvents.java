/*
 * Checks whether an event's source includes every bit of the given source mask, not just one of
 * them.
 */
package unnamed;

import android.view.MotionEvent;

public final class MotionEvents {
    public static boolean hasSource(MotionEvent event, int groupSource) {
        return (event.getSource() & groupSource) == groupSource;
    }
}
