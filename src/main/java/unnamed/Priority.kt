/*
 * Maps priorities to integer codes and back. Any unknown code, such as 5, decodes to NORMAL.
 */
package unnamed

enum class Priority(val value: Int) {
    HIGH(1),
    NORMAL(0),
    LOW(-1);

    companion object {
        fun fromValue(value: Int): Priority {
            return when (value) {
                -1 -> LOW
                1 -> HIGH
                else -> NORMAL
            }
        }
    }

}
