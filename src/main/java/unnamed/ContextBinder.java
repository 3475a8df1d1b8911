/*
 * Listener callback that hands its stored Context to the object it is invoked with. That object
 * must be a ContextReceiver, or the cast throws ClassCastException.
 */
package unnamed;

import android.content.Context;

public final class ContextBinder implements ListenerCallback {
    public final Context context;

    public ContextBinder(Context context) {
        this.context = context;
    }

    @Override
    public final void invoke(Object obj) {
        Context context = this.context;
        ((ContextReceiver) obj).setContext(context);
    }
}
