/*
 * Writes a device location into a request JSON object under the key uule as scaled numbers, and
 * leaves the object untouched when no location was given.
 */
package unnamed;

import android.location.Location;

import org.json.JSONException;
import org.json.JSONObject;

public final class LocationJsonAppender implements JsonAppender {

    public final Location location;

    public LocationJsonAppender(Location location) {
        this.location = location;
    }

    @Override
    public final void addToJson(Object obj) {
        // The cast sits outside the try block, so a non-JSONObject argument throws
        // ClassCastException.
        JSONObject jsonObject = (JSONObject) obj;
        try {
            if (this.location != null) {
                JSONObject locationJson = new JSONObject();
                Float radius = this.location.getAccuracy() * 1000f;
                Long time = this.location.getTime() * 1000L;
                // Coordinates are multiplied by 10^7 and truncated toward zero, so latitude
                // 37.4219983 becomes 374219983; accuracy and time are each scaled by 1000.
                Long latitude = (long) (this.location.getLatitude() * 1E07);
                Long longitude = (long) (this.location.getLongitude() * 1E07);
                locationJson.put("radius", radius);
                locationJson.put("lat", latitude);
                locationJson.put("long", longitude);
                locationJson.put("time", time);
                jsonObject.put("uule", locationJson);
            }
        } catch (JSONException jsonException) {
            // A put failure is logged and swallowed, so the caller's JSON may lack the uule entry.
            LogUtil.error("Failed adding location to the request JSON.", jsonException);
        }
    }
}
