/*
 * Builds a ServerRequest by assembling a JSON object with request, response and flags sections
 * from the stored payload, then passing it to JsonSupport.wrap. The request section holds an empty
 * base_url and the parsed signals; the response section holds an empty headers object and the body
 * string; flags is an empty object.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonRequestBuilder implements RequestFactory {
  public final RequestConfig config;
  public final RequestPayload payload;

  public JsonRequestBuilder(RequestConfig config, RequestPayload payload) {
    this.config = config;
    this.payload = payload;
  }

  @Override
  public final ServerRequest build(final Object endpoint) throws JSONException {
    RequestPayload builder = this.payload;
    String result = (String)endpoint;
    String body = builder.body;
    String signals = builder.signals;
    JSONObject requestJSON = new JSONObject();
    JSONObject returnObj = new JSONObject();
    JSONObject responseJSON = new JSONObject();
    JSONObject headersJSON = new JSONObject();
    responseJSON.put("headers", headersJSON);
    responseJSON.put("body", body);

    requestJSON.put("base_url", "");
    // The signals string must be JSON object text; otherwise the JSONObject constructor throws
    // JSONException, which build passes on to its caller.
    JSONObject signalsJSON = new JSONObject(signals);
    requestJSON.put("signals", signalsJSON);
    returnObj.put("request", requestJSON);
    returnObj.put("response", responseJSON);
    JSONObject flagsJSON = new JSONObject();
    returnObj.put("flags", flagsJSON);
    return JsonSupport.wrap(returnObj);
  }
}
