// Stands in for Firebase Remote Config (firebase-config is not served here). A fetch reads the
// "remote_config" section of LocalServices' settings.json; activate makes the fetched values the
// ones getBoolean reads. A key with no activated value reads false, Remote Config's own default.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.gson.JsonElement
import localservices.LocalServices

class FirebaseRemoteConfig private constructor() {

    private var settings = FirebaseRemoteConfigSettings.Builder().build()
    private var fetched: Map<String, JsonElement>? = null
    private var active: Map<String, JsonElement> = mapOf()

    @Synchronized
    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        this.settings = settings
        return Tasks.forResult<Void?>(null)
    }

    /** Completes with true when the fetched values were new and are now active. */
    @Synchronized
    fun fetchAndActivate(): Task<Boolean> =
        try {
            fetched = LocalServices.settingsSection(SECTION)
            Tasks.forResult(activate())
        } catch (e: Exception) {
            Tasks.forException(e)
        }

    @Synchronized
    fun getBoolean(key: String): Boolean {
        val value = active[key] ?: return false
        return if (value.isJsonPrimitive && value.asJsonPrimitive.isBoolean) value.asBoolean else value.asString.toBoolean()
    }

    private fun activate(): Boolean {
        val values = fetched ?: return false
        fetched = null
        val changed = values != active
        active = values
        return changed
    }

    companion object {
        private const val SECTION = "remote_config"

        private val shared by lazy { FirebaseRemoteConfig() }

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = shared
    }
}
