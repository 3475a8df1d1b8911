/*
 * Base logger: debug, info and error forward to the subclass's log with fixed levels, unfiltered
 * by minLevel.
 */
package unnamed

internal abstract class AbstractLogger(
    var minLevel: LogLevel
) {

    fun debug(msg: String) = log(LogLevel.DEBUG, msg)

    fun info(msg: String) = log(LogLevel.INFO, msg)

    fun error(msg: String) = log(LogLevel.ERROR, msg)

    abstract fun log(lvl: LogLevel, msg: String)

    fun isEnabledFor(lvl: LogLevel) = minLevel <= lvl
}
