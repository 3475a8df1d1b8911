/*
 * Holds one process-wide KoinApplication: start can succeed only once, and getApplication throws
 * until it has.
 */
package unnamed

object GlobalKoin {

    private var application: KoinApplication? = null

    fun start(koinApplication: KoinApplication) {
        if (application != null)
            throw ApplicationAlreadyStartedException("A Koin Application has already been started")

        // The application is stored before b() runs, so if b() fails, later start calls are still
        // rejected.
        application = koinApplication
        application?.b()
    }

    fun getApplication(): KoinApplication {
        return application ?: throw IllegalStateException("KoinApplication has not been started")
    }
}
