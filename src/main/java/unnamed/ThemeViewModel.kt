/*
 * Writes font and theme preferences and broadcasts a ChangeReadEvent after each write. It signals
 * the screen through three one-shot Boolean LiveData. setNightTheme writes only when the
 * night-mode preference is on.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Saves theme and font choices and posts ChangeReadEvent so other screens can react.
 */
class ThemeViewModel(val rxBus: RxBus, val appPref: AppPreferences) : BaseViewModel() {

    private val themeMutable = MutableLiveData<SingleEvent<Boolean>>()
    val themeLive: LiveData<SingleEvent<Boolean>> = themeMutable

    private val fontMutable = MutableLiveData<SingleEvent<Boolean>>()
    val fontLive: LiveData<SingleEvent<Boolean>> = fontMutable

    private val sizeMutable = MutableLiveData<SingleEvent<Boolean>>()
    val sizeLive: LiveData<SingleEvent<Boolean>> = sizeMutable

    fun setLightTheme() {
         // This method only reads. With no stored theme, the default "light" makes the flag false.
         val enableSize = appPref.getString(PrefKeys.PREF_THEME_KEY, "light") != "light"
         sizeMutable.value = SingleEvent(enableSize)
    }

    fun setBigFont() {
        appPref.saveValue(PrefKeys.PREF_FONT_KEY, "big")
        rxBus.post(ChangeReadEvent())
        themeMutable.value = SingleEvent(true)
    }

    fun setNightTheme(hasFlag: Boolean) {
        // With night mode off, nothing is saved or posted to the bus, and only fontLive fires.
        if (appPref.getBoolean(PrefKeys.USE_NIGHT_MODE_KEY, false)) {
            appPref.saveValue(PrefKeys.PREF_THEME_KEY, if (hasFlag) "night" else "light")
            rxBus.post(ChangeReadEvent())
            themeMutable.value = SingleEvent(true)

        } else {
            fontMutable.value = SingleEvent(true)

        }
    }

    fun setNormalFont() {
        appPref.saveValue(PrefKeys.PREF_FONT_KEY, "normal")
        rxBus.post(ChangeReadEvent())
        themeMutable.value = SingleEvent(true)
    }
}
