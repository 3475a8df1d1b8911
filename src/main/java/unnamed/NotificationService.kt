package unnamed

/**
 * Posts the daily liturgy reminder; LiturgyNotifier builds it.
 */
interface NotificationService {
    /**
     * Takes no arguments; the implementation decides the text.
     */
    fun showReminder()
}
