/*
 * Holds a scope's id, owner and subscribed bean definitions; dispatchInstance sends an instance to
 * each subscriber whose dispatcher is a ScopedDispatcher.
 */
package unnamed

class ScopeHolder2 {
    var scopeId: ScopeId? = null
    var owner: RequestRegistry? = null

    var subscriptions: HashSet<BeanDefinition<*>> = HashSet()

    fun dispatchInstance(instance: Scope) {
        subscriptions
            .filter { it.dispatcher is ScopedDispatcher }
            .forEach {
                it.dispatcher?.dispatch(InstanceContext(instance = instance))
            }
    }

    /**
     * Equality and hashCode use only scopeId and owner, ignoring subscriptions; changing either
     * var changes the hash.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScopeHolder2) return false
        return scopeId == other.scopeId && owner == other.owner
    }

    override fun hashCode(): Int {
        var result = scopeId?.hashCode() ?: 0
        result = 31 * result + (owner?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Scope['$scopeId']"
    }
}
