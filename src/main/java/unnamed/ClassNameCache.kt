package unnamed

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

/**
 * Canonical Java class names, keyed by Kotlin class.
 */
private val cache: MutableMap<KClass<*>, String> = ConcurrentHashMap()

/**
 * Computes the canonical name of the class and stores it in the cache.
 * @param km - kotlin class
 */
fun cacheName(km: KClass<*>): String {
    // canonicalName is null for anonymous or local classes, which go by their binary name instead.
    val javaName = km.java.canonicalName ?: km.java.name
    // Concurrent map lets callers on different threads race; both compute the same name, so the
    // later write is harmless.
    cache[km] = javaName
    return javaName
}

/**
 * Returns the cached canonical name of the class, computing it when missing.
 * @param km - kotlin class
 */
fun getName(km: KClass<*>): String = cache[km] ?: cacheName(km)
