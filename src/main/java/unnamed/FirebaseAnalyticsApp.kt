/*
 * Sends add, edit and remove events for reflexions to Firebase Analytics. Each method fills a
 * Bundle with the same four string keys and passes it, with a snake_case event name, through
 * logEvent.
 */
package unnamed

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseAnalyticsApp(val analytics: FirebaseAnalytics) {

    fun logAddReflexion() {
        val params = Bundle()
        params.putString("eventCategory", "Reflexion")
        params.putString("event", "Add Reflexion")
        params.putString("eventAction", "add")
        params.putString("eventLabel", "reflexion")
        logEvent("add_reflexion", params)
    }

    fun logEditReflexion() {
        val params = Bundle()
        params.putString("eventCategory", "Reflexion")
        params.putString("event", "Edit Reflexion")
        params.putString("eventAction", "edit")
        params.putString("eventLabel", "reflexion")
        logEvent("edit_reflexion", params)
    }

    fun logRemoveReflexion() {
        val params = Bundle()
        params.putString("eventCategory", "Reflexion")
        params.putString("event", "Remove Reflexion")
        params.putString("eventAction", "remove")
        params.putString("eventLabel", "reflexion")
        logEvent("remove_reflexion", params)
    }

    /**
     * Forwards the name and bundle unchanged to the injected FirebaseAnalytics, so callers can
     * also use it for other event names.
     */
    fun logEvent(eventName: String, eventParams: Bundle) {
        analytics.logEvent(eventName, eventParams)
    }
}
