/*
 * Gets the module name of a continuation's class by reflection, through Class.getModule,
 * Module.getDescriptor and ModuleDescriptor.name. The three Method handles are looked up on first
 * use and cached in this object. If the lookup fails, a sentinel is cached instead, so later calls
 * return null without trying again.
 */
package unnamed

import java.lang.reflect.Method

object ModuleNameResolver {

    private var cachedModuleInfo: ModuleHandles? = null
    private val UNAVAILABLE = ModuleHandles(null, null, null)

    @Suppress("SwallowedException", "TooGenericExceptionCaught")
    private fun resolveModuleInfo(clazz: ContinuationImpl): ModuleHandles {
        return try {
            val getModuleMethod = Class::class.java.getDeclaredMethod("getModule")
            val getDescriptorMethod = clazz.javaClass.classLoader.loadClass("java.lang.Module")
                .getDeclaredMethod("getDescriptor")
            val getNameMethod = clazz.javaClass.classLoader.loadClass("java.lang.module.ModuleDescriptor")
                .getDeclaredMethod("name")
            ModuleHandles(getModuleMethod, getDescriptorMethod, getNameMethod).also {
                cachedModuleInfo = it
            }
        } catch (e: Exception) {
            // Any exception, such as a runtime without module classes, lands here.
            UNAVAILABLE.also { cachedModuleInfo = it }
        }
    }

    fun getModuleName(continuation: ContinuationImpl): String? {
        val cached = cachedModuleInfo ?: resolveModuleInfo(continuation)
        if (cached === UNAVAILABLE) return null

        // An unnamed module has no descriptor, so this chain returns null for it.
        val module = cached.getModuleMethod?.invoke(continuation.javaClass) ?: return null
        val descriptor = cached.getDescriptorMethod?.invoke(module) ?: return null
        return cached.getNameMethod?.invoke(descriptor) as? String
    }

    @Suppress("MemberVisibilityCanBePrivate")
    private class ModuleHandles(
        val getModuleMethod: Method?,
        val getDescriptorMethod: Method?,
        val getNameMethod: Method?
    )
}
