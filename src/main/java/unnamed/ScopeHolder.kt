/*
 * Process-wide mutable slot for one ScopeContainer, which is null until assigned.
 */
package unnamed

internal object ScopeHolder {
    internal var value: ScopeContainer? = null
}
