package unnamed

/**
 * Each object carries the matching Int constant as its value.
 */
sealed class Status(val value: Int) {
    object Primary : Status(PRIMARY)
    object Tertiary : Status(TERTIARY)
    object Secondary : Status(SECONDARY)
}
