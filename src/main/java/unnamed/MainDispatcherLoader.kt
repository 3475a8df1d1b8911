/*
 * Picks the Main dispatcher once, when the object initializes. The factories come from a fast
 * loader or from ServiceLoader, depending on a system property that defaults to true.
 */
package unnamed

import java.util.ServiceLoader
import kotlinx.coroutines.internal.MainDispatcherFactory

object MainDispatcherLoader {
    @JvmField
    val fastServiceLoader: Boolean =
        SystemProps.systemProp("kotlinx.coroutines.fast.service.loader", true)

    @JvmField
    val mainDispatcher: MainDispatcherBase = loadMainDispatcher()

    fun loadMainDispatcher(): MainDispatcherBase {
        return try {
            val factories: List<MainDispatcherFactory> = if (fastServiceLoader) {
                // Fast-path: load factories directly
                FactoryLoader.INSTANCE.loadMainDispatcherFactory()
            } else {
                IteratorSequences.asSequence(
                    ServiceLoader.load(MainDispatcherFactory::class.java, MainDispatcherFactory::class.java.classLoader).iterator()
                ).toList()
            }
            // Uses the factory with the highest loadPriority. If there are no factories, or
            // loading throws, a missing dispatcher is created instead, and it carries the
            // exception when there is one.
            factories.maxByOrNull { it.loadPriority }?.let { MainDispatchers.tryCreateDispatcher(it, factories) }
                ?: MainDispatchers.createMissingDispatcher()
        } catch (e: Throwable) {
            // Service loader can throw an exception as well
            MainDispatchers.createMissingDispatcher(e)
        }
    }
}
