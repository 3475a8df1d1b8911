/*
 * Passes every ClientTransport call unchanged to the transport that subclasses return from
 * delegate(). delegate() is called again in each method, so every call goes to whatever transport
 * it returns at that moment.
 */
package unnamed;

import java.util.concurrent.Executor;

public abstract class ForwardingTransport implements ClientTransport {
    public abstract ClientTransport delegate();

    @Override
    public void shutdown(Status status) {
        delegate().shutdown(status);
    }

    @Override
    public Runnable start(ManagedTransport.Listener listener) {
        // The delegate's Runnable is returned as is, and the caller runs whatever start work the
        // delegate hands back.
        return delegate().start(listener);
    }

    @Override
    public void shutdownNow(Status status) {
        delegate().shutdownNow(status);
    }

    @Override
    public void ping(PingableTransport.PingCallback callback, Executor executor) {
        delegate().ping(callback, executor);
    }

    @Override
    public ClientStream newStream(MethodDescriptor<?, ?> method, Metadata headers, CallOptions callOptions) {
        return delegate().newStream(method, headers, callOptions);
    }

    @Override
    public LogId getLogId() {
        return delegate().getLogId();
    }

    @Override
    public String toString() {
        // Builds the text from this class and the delegate that is current when toString is
        // called.
        return ToStringHelpers.toStringHelper(this).add("delegate", delegate()).toString();
    }
}
