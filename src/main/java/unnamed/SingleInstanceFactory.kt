package unnamed

/**
 * Single instance factory
 *
 * @param beanDefinition
 */
class SingleInstanceFactory<T>(beanDefinition: BeanDefinition<T>) : InstanceFactory<T>(beanDefinition) {

    var instance: T? = null

    /**
     * Resolve instance from this factory
     * @param context - resolution context
     */
    override fun resolve(context: InstanceContext): T {
        // Created on the first resolve; later calls return the cached instance.
        if (instance == null) {
            instance = create(context)
        }
        // If create returns null, nothing is cached and this throws.
        return instance ?: error("Single instance created couldn't return value")
    }

    override fun release(context: InstanceContext) {
        // nothing to release
    }
}
