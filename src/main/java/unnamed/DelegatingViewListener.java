/*
 * Forwards three view lifecycle events to a replaceable delegate and drops them while none is set.
 * Every method synchronizes on this instance, so setDelegate never swaps the delegate in the
 * middle of a forwarded call.
 */
package unnamed;

import android.view.View;

public final class DelegatingViewListener implements ViewListener {
    public ViewListener delegate;

    public final synchronized void setDelegate(ViewListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public final synchronized void onStarted() {
        if (this.delegate != null) {
            this.delegate.onStarted();
        }
    }

    @Override
    public final synchronized void onStopped() {
        if (this.delegate != null) {
            this.delegate.onStopped();
        }
    }

    @Override
    public final synchronized void onViewAttached(View view) {
        if (this.delegate != null) {
            this.delegate.onViewAttached(view);
        }
    }
}
