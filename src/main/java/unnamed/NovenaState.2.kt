package unnamed

/**
 * A day result holds its index and whether it ends the novena.
 */
sealed class NovenaState {
    data class YesDay(val day: Int, val isLastDay: Boolean) : NovenaState()
    object NoDay : NovenaState()
}
