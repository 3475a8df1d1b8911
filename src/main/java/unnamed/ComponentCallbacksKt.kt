package unnamed

import android.content.ComponentCallbacks

/**
 * Resolve instance from Koin context
 *
 * Try to resolve current Koin instance if available or the global instance
 *
 * @return DependencyContainer
 */
fun ComponentCallbacks.resolveKoin(): DependencyContainer = if (this is KoinComponent)
    /**
     * A KoinComponent's own container wins over the global one.
     */
    this.getKoin()
else
    GlobalKoin.get().koin
