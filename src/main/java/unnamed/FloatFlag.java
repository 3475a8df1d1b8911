/*
 * Float-valued flag that reads its value from shared preferences, a Bundle or a JSON object, and
 * writes it back through a preferences editor. Each read falls back to the flag's default when the
 * key is absent.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Bundle;

import org.json.JSONObject;

public final class FloatFlag extends SdkFlag {
    public FloatFlag(int i, String str, Float f) {
        super(i, str, f, null);
    }

    @Override
    public final Object readFromPreferences(SharedPreferences sharedPreferences) {
        return Float.valueOf(sharedPreferences.getFloat(getKey(), ((Float) getDefaultValue()).floatValue()));
    }

    @Override
    public final Object readFromBundle(Bundle bundle) {
        String key = String.valueOf(getKey());
        // Bundle keys carry a fixed prefix before the flag key, so key "x" is looked up as
        // "com.google.android.gms.ads.flag.x"; an empty key uses the bare prefix.
        String concat = key.length() != 0 ? "com.google.android.gms.ads.flag.".concat(key) : new String("com.google.android.gms.ads.flag.");
        if (bundle.containsKey(concat)) {
            String key2 = String.valueOf(getKey());
            return Float.valueOf(bundle.getFloat(key2.length() != 0 ? "com.google.android.gms.ads.flag.".concat(key2) : new String("com.google.android.gms.ads.flag.")));
        }
        return (Float) getDefaultValue();
    }

    @Override
    public final Object readFromJson(JSONObject jSONObject) {
        // The JSON number is read as a double and narrowed to float, so precision beyond float
        // range is lost.
        return Float.valueOf((float) jSONObject.optDouble(getKey(), ((Float) getDefaultValue()).floatValue()));
    }

    @Override
    public final void writeToEditor(SharedPreferences.Editor editor, Object obj) {
        // The value must be a Float; any other type throws ClassCastException.
        Float f = (Float) obj;
        editor.putFloat(getKey(), f.floatValue());
    }
}
