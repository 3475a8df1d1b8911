/*
 * Reads the 'scope_name' property; a missing or other-typed value makes the cast throw.
 */
package unnamed

public fun BeanDefinition<*>.getScope(): ScopeName = this.properties
    .get("scope_name") as ScopeName
