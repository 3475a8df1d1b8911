package unnamed

sealed class NotificationId(val id: Int) {

    companion object {
        private val MAX_ID: Int = 30000

        /**
         * Kotlin % keeps the sign: 30005 gives 5, but -5 stays -5.
         */
        private fun wrapToMaxId(id: Int): Int = id % MAX_ID
    }

    // Shifts the id past MAX_ID after wrapping it into range
    class OffsetNotificationId(id: Int) : NotificationId(
            MAX_ID + wrapToMaxId(id)
    )

    // A given id, used as it is
    class Generated(id: Int) : NotificationId(id)

    fun value(): Int = id
}
