/*
 * Abstract hook that turns a queued request and a header map into a raw HTTP response.
 */
package unnamed;

import java.util.Map;

public abstract class AdRequestBuilder {

    public abstract RawHttpResponse buildRequest(QueuedRequest<?> req, Map<String, String> headers);

}
