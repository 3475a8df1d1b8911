/*
 * Supplies a ContextHolder on demand. Each get asks the injected provider for a Context, wraps it
 * in a new holder and returns it after a non-null check, so callers never share a holder.
 */
package unnamed;

import android.content.Context;

public final class ProvideContextHolderFactory implements Factory {
    public final Provider<Context> contextProvider;

    public ProvideContextHolderFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        Context context = this.contextProvider.get();
        ContextHolder contextHolder = new ContextHolder(context);
        return (ContextHolder) Preconditions.checkNotNull(contextHolder, "Cannot return null from a non-@Nullable @Provides method");
    }
}
