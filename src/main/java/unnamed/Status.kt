/*
 * Sealed set of three singleton statuses, each carrying a fixed integer code.
 */
package unnamed

sealed class Status(val value: Int) {
    object Primary : Status(PRIMARY)
    object Tertiary : Status(TERTIARY)
    object Secondary : Status(SECONDARY)

    companion object {
        const val PRIMARY = 0
        const val SECONDARY = 1
        const val TERTIARY = 2
    }
}
