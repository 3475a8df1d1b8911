/*
 * Detects once, at object initialization, whether Android framework classes can be loaded, and
 * caches the answer.
 */
package unnamed

object AndroidPlatform {
    private val IS_ANDROID: Boolean =
        runCatching { Class.forName("android.os.Build") }.isSuccess

    val isAndroid: Boolean
        get() = IS_ANDROID
}
