/*
 * Enumerates four kinds of scope: Single, Factory, Scope and Other.
 */
package unnamed

enum class ScopeKind {
    Single, Factory, Scope, Other
}
