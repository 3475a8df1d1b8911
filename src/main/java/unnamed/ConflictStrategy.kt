/*
 * Enum of four conflict strategies, each tied to a fixed Int code from 0 to 3 so it can be stored
 * and read back through fromValue.
 */
package unnamed

enum class ConflictStrategy constructor(
        val value: Int
) {

    REPLACE_EXISTING(0),

    INCREMENT_FILE_NAME(1),

    DO_NOT_ENQUEUE_IF_EXISTING(2),

    UPDATE_ACCORDINGLY(3);

    companion object {

        /**
         * Convert Int value to ConflictStrategy; unknown values give [REPLACE_EXISTING].
         * @param value
         * @return ConflictStrategy
         */
        fun fromValue(value: Int): ConflictStrategy {
            // For example, 3 gives UPDATE_ACCORDINGLY and 9 gives REPLACE_EXISTING.
            return when (value) {
                REPLACE_EXISTING.value -> REPLACE_EXISTING
                INCREMENT_FILE_NAME.value -> INCREMENT_FILE_NAME
                DO_NOT_ENQUEUE_IF_EXISTING.value -> DO_NOT_ENQUEUE_IF_EXISTING
                UPDATE_ACCORDINGLY.value -> UPDATE_ACCORDINGLY
                else -> REPLACE_EXISTING
            }
        }
    }
}
