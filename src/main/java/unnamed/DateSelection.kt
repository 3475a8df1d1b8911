package unnamed

/**
 * Vertical scroll direction reported by ScrollDirectionListener.
 */
enum class DateSelection {
    /**
     * Exactly two directions, so a when over both is exhaustive.
     */
    ScrollUp,
    ScrollDown
}
