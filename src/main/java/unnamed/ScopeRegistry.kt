package unnamed

import java.util.concurrent.ConcurrentHashMap

class ScopeRegistry {
    /**
     * Koin Scope definitions to instantiate
     * (scope name + definitions)
     */
    val definitions = ConcurrentHashMap<String, ScopeHolder2>()

    /**
     * Scopes/Definitions instantiated
     */
    val scopes = ConcurrentHashMap<String, Scope>()

    /**
     * Load Definitions module
     * @param registry
     */
    fun registerModule(registry: RequestRegistry) {
        registry.listeners.forEach { registerDefinition(it) }
    }

    fun registerRootScope(koin: DependencyContainer) {
        // The container is bound to the root scope before the scope is registered.
        Scope.Companion.rootScope().bindKoin(koin)
        registerScope(Scope.Companion.rootScope())
    }

    /**
     * Load Definitions modules
     * @param modules
     */
    fun loadModules(modules: Iterable<RequestRegistry>) {
        modules.forEach { registerModule(it) }
    }

    /**
     * Save definition, merging it into an existing one with the same scope
     * @param definition
     */
    fun registerDefinition(definition: ScopeHolder2) {
        // Keyed by scopeId's string form. A second definition for the same scope merges its
        // subscriptions into the first instead of replacing it.
        val scopeDefinition = definitions[definition.scopeId.toString()]
        if (scopeDefinition == null) {
            definitions[definition.scopeId.toString()] = definition
        } else {
            scopeDefinition.subscriptions.addAll(definition.subscriptions)
        }
    }

    /**
     * Remove scope
     * @param id
     */
    fun removeScope(id: String) {
        // Removing an unknown id does nothing.
        scopes.remove(id)
    }

    fun registerScope(scope: Scope) {
        // Registering an existing id replaces the earlier scope.
        scopes[scope.id] = scope
    }
}
