/*
 * Holds a provider of ClockState wrapped by Providers.memoize; the shared INSTANCE is built from a
 * ClockFactory, and isEnabled casts that instance's value to ClockState to read its flag.
 */
package unnamed;

public final class Clock implements Provider {
    public static Clock INSTANCE = new Clock();
    public final Provider<ClockState> provider;

    public Clock(Provider<ClockState> providerArg) {
        this.provider = Providers.memoize(providerArg);
    }

    public static boolean isEnabled() {
        return ((ClockState) INSTANCE.get()).isEnabled();
    }

    @Override
    public final Object get() {
        return provider.get();
    }

    public Clock() {
        this(Providers.create(new ClockFactory()));
    }
}
