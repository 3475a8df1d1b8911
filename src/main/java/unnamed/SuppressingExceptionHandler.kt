package unnamed

open class SuppressionHelper : PlatformSupport() {

    /**
     * Keeps exception in cause's suppressed list so it is not lost.
     */
    override fun addSuppressedSafe(cause: Throwable, exception: Throwable) {
        cause.addSuppressed(exception)
    }
}
