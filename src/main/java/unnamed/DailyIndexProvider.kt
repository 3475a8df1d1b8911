/*
 * Gives one random index per calendar day, stored in preferences so every read on the same day
 * returns the same value.
 */
package unnamed

import java.util.Calendar

class DailyIndexProvider(
    private val appPref: AppPreferences,
) : ConfigProvider {

    override val dailyIndex: Int
        get() {
            val currentCal = Calendar.getInstance()
            // Day and month are zero-padded to two digits, so day 5 of month 3 gives a key ending
            // in "-03-05". The month adds 1 because Calendar counts months from 0.
            val day = if (currentCal.get(Calendar.DAY_OF_MONTH) < 10) "0${currentCal.get(Calendar.DAY_OF_MONTH)}" else currentCal.get(Calendar.DAY_OF_MONTH).toString()
            val month = if ((currentCal.get(Calendar.MONTH)+1) < 10) "0${currentCal.get(Calendar.MONTH)+1}" else (currentCal.get(Calendar.MONTH)+1).toString()
            val key = "${
                currentCal.get(Calendar.YEAR)
            }-${month}-${day}"
            // A negative stored value means today has no index yet, so a fresh index from 0 to 149
            // inclusive is stored under the key.
            return  if (appPref.getInt(key, defaultValue = -1) < 0) {
                val randomIndex = (0..149).random()
                appPref.saveValue("${key}", randomIndex)
                randomIndex
            } else {
                appPref.getInt(key, defaultValue = 1)
            }
        }
}
