package unnamed

/**
 * A day result holds its index and whether it ends the novena.
 */
sealed class NovenaState2 {
    data class YesDay(val day: Int, val isLastDay: Boolean) : NovenaState2()
    object NoDay : NovenaState2()
}
