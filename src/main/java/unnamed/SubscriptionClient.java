/*
 * Event source and message target that adds or removes listeners per event name.
 */
package unnamed;

public interface SubscriptionClient extends EventSource, MessageTarget {

    public abstract void subscribe(String event, SubscriptionListener<? super SubscriptionClient> listener);

    public abstract void unsubscribe(String event, SubscriptionListener<? super SubscriptionClient> listener);

}
