/*
 * Asynchronous step that takes a SubscriptionClient, removes the stored listener from the stored
 * event on it, and passes the same client on as an already completed result.
 */
package unnamed;

public final class SubscribeFunction implements AsyncTransform {
    public final String eventName;
    public final SubscriptionListener listener;

    @Override
    public final FutureResult apply(Object input) {
        String eventName = this.eventName;
        SubscriptionListener listener = this.listener;
        SubscriptionClient client = (SubscriptionClient) input;
        client.unsubscribe(eventName, listener);
        return ResultFutures.completed(client);
    }

    public SubscribeFunction(String eventName, SubscriptionListener listener) {
        this.eventName = eventName;
        this.listener = listener;
    }
}
