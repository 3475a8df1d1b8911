/*
 * Stores and reads typed values in one private SharedPreferences file whose name comes from a
 * string resource. Writes go through saveValue, which picks the put method from the value's
 * runtime type. Reads use one getter per type, each with a default supplied by the caller.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences

class AppPreferences(context: Context) {

    private val prefs: SharedPreferences =
        context.getSharedPreferences(context.getString(Strings.preferencesName), Context.MODE_PRIVATE)

    fun saveValue(key: String, value: Any?) {
        val editor = prefs.edit()

        // A null value, or a type not listed here such as a Set, matches no branch, so nothing is
        // written for the key.
        when (value) {
            is Boolean -> editor.putBoolean(key, value)
            is String -> editor.putString(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            is Double -> editor.putFloat(key, value.toFloat())
        }

        editor.apply() // assíncrono
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean =
        prefs.getBoolean(key, defaultValue)

    fun getInt(key: String, defaultValue: Int): Int =
        prefs.getInt(key, defaultValue)

    fun getLong(key: String, defaultValue: Long): Long =
        prefs.getLong(key, defaultValue)

    fun getString(key: String, defaultValue: String = ""): String? =
        prefs.getString(key, defaultValue)
}
