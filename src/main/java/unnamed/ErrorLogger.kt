package unnamed

// Logger that discards every message
class ErrorLogger : AbstractLogger(LogLevel.ERROR) {

    /**
     * Empty body, so messages at any level are dropped, ERROR included.
     */
    override fun log(level: LogLevel, msg: String) {
    }

}
