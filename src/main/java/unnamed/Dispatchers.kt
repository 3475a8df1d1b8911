/*
 * Exposes shared dispatchers. Main is read from MainDispatcherLoader on each access, and the other
 * three are set once when the object initializes.
 */
package unnamed

object Dispatchers {

    @JvmStatic
    val Default: Dispatcher = CoroutineNames.defaultDispatcher()

    @JvmField
    val Unconfined: Dispatcher = UnconfinedDispatcher.INSTANCE

    @JvmStatic
    val Main: MainDispatcherBase
        get() = MainDispatcherLoader.mainDispatcher

    @JvmField
    val IO: Dispatcher = DefaultScheduler.INSTANCE.ioDispatcher()
}
