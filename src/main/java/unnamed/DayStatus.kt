package unnamed

/**
 * Whether a daily key was first marked by this call or already earlier today.
 */
enum class DayStatus {
    /**
     * Only the first mark of a key on a day gets this.
     */
    NewDay,
    AlreadyCounted
}
