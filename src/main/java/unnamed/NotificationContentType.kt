/*
 * Describes where a tapped notification leads, as a Serializable value. It holds four objects
 * without data, five data classes carrying a name, and Custom. Custom alone takes an id; all the
 * others keep id 0.
 */
package unnamed

import java.io.Serializable

/**
 * Where a tapped notification leads; passed to Splash and MainActivity as the Serializable extra
 * EXTRA_NOTIFICATION. id is the notification's id.
 */
sealed class NotificationContentType(val id: Int = 0) : Serializable {

    object Default : NotificationContentType() {
        val instance get() = this
        /**
         * Without readResolve, deserialising would create a second instance, and equality checks
         * and when branches against the object would fail. readResolve returns the single
         * instance.
         */
        private fun readResolve(): Any = Default
    }

    object Remember : NotificationContentType() {
        val instance get() = this
        private fun readResolve(): Any = Remember
    }

    object Saint : NotificationContentType() {
        val instance get() = this
        private fun readResolve(): Any = Saint
    }

    object Subscribe : NotificationContentType() {
        val instance get() = this
        private fun readResolve(): Any = Subscribe
    }

    /**
     * Data classes compare by name, so two Plans with the same name are equal.
     */
    data class Plan(val name: String) : NotificationContentType()

    data class SubPlan(val name: String) : NotificationContentType()

    data class Novena(val name: String) : NotificationContentType()

    data class Pray(val name: String) : NotificationContentType()

    data class Terco(val name: String) : NotificationContentType()

    class Custom(id: Int) : NotificationContentType(id)
}
