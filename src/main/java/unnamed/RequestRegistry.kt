/*
 * Keeps registered definitions in insertion order, applying the registry's autoStart and
 * notifyOnComplete defaults to each one as it is added; the getters hand back the live lists.
 */
package unnamed

class RequestRegistry(autoStart: Boolean, notifyOnComplete: Boolean) {
    private val autoStart: Boolean
    private val notifyOnComplete: Boolean
    private val definitions: ArrayList<hc<*>> = ArrayList()
    private val entries: ArrayList<w52> = ArrayList()
    fun <T> register(definition: hc<T>, options: DefinitionOptions) {
        applyOptions(definition, options)
        definitions.add(definition)
    }

    fun applyOptions(bean: hc<*>, options: DefinitionOptions) {
        // Options are ORed with the defaults, so an option of false with a default of true still
        // gives true.
        bean.e().c(options.getAutoStart() || autoStart)
        bean.e().d(options.getNotifyOnComplete() || notifyOnComplete)
    }

    fun registeredBeans(): ArrayList<hc<*>> {
        return definitions
    }

    fun registeredEntries(): ArrayList<w52> {
        return entries
    }

    init {
        this.autoStart = autoStart
        this.notifyOnComplete = notifyOnComplete
    }
}
