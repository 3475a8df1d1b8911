/*
 * Builds a new AdLoaderTask on every get call. Each call fetches a context reference and a task
 * executor from the two injected providers at that moment, not at construction. create is a static
 * shorthand for the constructor.
 */
package unnamed;

public final class AdLoaderTaskFactory implements ValueFactory {
    public final InstanceProvider<AppContextRef> contextRefProvider;
    public final InstanceProvider<TaskExecutor> executorProvider;

    public AdLoaderTaskFactory(InstanceProvider<AppContextRef> contextRefProvider, InstanceProvider<TaskExecutor> executorProvider) {
        this.contextRefProvider = contextRefProvider;
        this.executorProvider = executorProvider;
    }

    public static AdLoaderTaskFactory create(InstanceProvider<AppContextRef> contextRefProvider, InstanceProvider<TaskExecutor> executorProvider) {
        return new AdLoaderTaskFactory(contextRefProvider, executorProvider);
    }

    @Override
    public final Object get() {
        // Both providers are queried on every call, so whether instances are shared depends
        // entirely on the providers.
        return new AdLoaderTask(this.contextRefProvider.get(), this.executorProvider.get());
    }
}
