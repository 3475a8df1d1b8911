package unnamed

/**
 * Levels go from most to least detailed.
 */
enum class LogLevel{ DEBUG, INFO, ERROR } // to control logging info
