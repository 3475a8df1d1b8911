/*
 * Converts a binder into an InitializationCallback. A null binder gives null, a binder with a
 * matching local interface yields that object directly, and any other binder is wrapped in an
 * InitializationCallbackProxy.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public abstract class InitializationCallbackStub extends BinderStub implements InitializationCallback {
    public static InitializationCallback asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        // The local lookup only succeeds when an interface is registered under exactly this
        // descriptor and implements InitializationCallback.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.initialization.IInitializationCallback");
        return queryLocalInterface instanceof InitializationCallback ? (InitializationCallback) queryLocalInterface : new InitializationCallbackProxy(iBinder);
    }

    protected InitializationCallbackStub() {
        super(null);
    }
}
