/*
 * Singleton error callback that wraps whatever throwable it receives in UnhandledErrorException
 * and throws that.
 */
package unnamed

object ErrorRethrower : (Throwable) -> Unit {
    private fun rethrow(it: Throwable) {
        throw UnhandledErrorException(it)
    }
    override fun invoke(p1: Throwable) = rethrow(p1)
}
