/*
 * Holds a DependencyContainer and drives it: create() builds a Logger and registers the root
 * scope, loadModules() feeds the same modules to both the instance and scope registries, and
 * start() creates the eager instances. Loading and starting are timed and logged only when the
 * companion logger enables the matching level; otherwise the same work runs untimed.
 */
package unnamed

class Logger {

    val instanceRegistry = DependencyContainer()

    fun start(): Logger {
        if (logger.isEnabledFor(Level.DEBUG)) {
            val duration = measureDuration { instanceRegistry.createEagerInstances() }
            logger.debug("instances started in $duration ms")
        } else instanceRegistry.createEagerInstances()
        return this
    }

    fun loadModules(modules: Iterable<RequestRegistry>): Logger {
        if (logger.isEnabledFor(Level.INFO)) {
            val duration = measureDuration {
                instanceRegistry.instanceRegistry.loadModules(modules)
                instanceRegistry.scopeRegistry.loadScopes(modules)
            }
            logger.info("modules loaded in $duration ms")
        } else {
            instanceRegistry.instanceRegistry.loadModules(modules)
            instanceRegistry.scopeRegistry.loadScopes(modules)
        }
        return this
    }

    fun registerRootScope() {
        instanceRegistry.scopeRegistry.createRootScope(instanceRegistry)
    }

    companion object {
        /**
         * Shared by every Logger instance, and ErrorLogger is the default.
         */
        internal var logger: AbstractLogger = ErrorLogger()

        fun create(): Logger = Logger().also { it.registerRootScope() }

        fun getLogger(): AbstractLogger = logger

    }
}
