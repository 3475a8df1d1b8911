/*
 * Handles a failure reported by the ServiceClient for one ServiceConnector. All changes happen
 * under the connector's lock, so waiters see the client and the result reset together.
 */
package unnamed;

public final class ReleaseListener implements ServiceClient.FailureListener 
{
    public final ServiceConnector connector;
    
    public ReleaseListener(final ServiceConnector connector) {
        this.connector = connector;
    }
    
    @Override
    public final void onFailure(final FailureResult result) {
        // Clears the connector's state and wakes up threads waiting on its lock
        synchronized (ServiceConnector.getLock(this.connector)) {
            ServiceConnector.setClient(this.connector, null);
            // The result is cleared only while a request is outstanding. With no request it is
            // left as it was.
            if (ServiceConnector.getRequest(this.connector) != null) {
                ServiceConnector.setResult(this.connector, null);
            }
            ServiceConnector.getLock(this.connector).notifyAll();
        }
    }
}
