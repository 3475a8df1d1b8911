/*
 * Creates a new BundleSignal on every get call. It takes a SignalParams instance and a Bundle,
 * each fetched from its own injected provider at call time. The static create method only wraps
 * the constructor.
 */
package unnamed;

import android.os.Bundle;

public final class BundleSignalFactory implements ValueFactory {
    public final InstanceProvider<Bundle> bundleProvider;
    public final InstanceProvider<SignalParams> paramsProvider;

    public BundleSignalFactory(InstanceProvider<SignalParams> paramsProvider, InstanceProvider<Bundle> bundleProvider) {
        this.paramsProvider = paramsProvider;
        this.bundleProvider = bundleProvider;
    }

    public static BundleSignalFactory create(InstanceProvider<SignalParams> paramsProvider, InstanceProvider<Bundle> bundleProvider) {
        return new BundleSignalFactory(paramsProvider, bundleProvider);
    }

    @Override
    public final Object get() {
        return new BundleSignal(this.paramsProvider.get(), this.bundleProvider.get());
    }
}
