/*
 * Forwards b to a with the same context on every call; d ignores its context.
 */
package unnamed

class FactoryDefinition<T>(beanDefinition: hc<T>) :
        fw<T>(beanDefinition) {

    override fun b(context: xi0): T = a(context)

    override fun d(context: xi0) {}
}
