/*
 * Looks up Throwable's addSuppressed and getSuppressed reflectively, once, when SuppressedMethods
 * is first used. addSuppressedSafe calls addSuppressed only when it was found and otherwise does
 * nothing.
 */
package unnamed

import java.lang.reflect.Method

open class SuppressionHelper {
    object SuppressedMethods {
        @JvmField
        val addSuppressedMethod: Method?
        @JvmField
        val getSuppressedMethod: Method?

        init {
            val methods = Throwable::class.java.methods
            // Matches only the overload taking exactly one Throwable.
            addSuppressedMethod = methods.find { it.name == "addSuppressed" && it.parameterTypes.singleOrNull() == Throwable::class.java }
            getSuppressedMethod = methods.find { it.name == "getSuppressed" }
        }
    }

    open fun addSuppressedSafe(cause: Throwable, exception: Throwable) {
        SuppressedMethods.addSuppressedMethod?.invoke(cause, exception)
    }

    open fun createRandom(): Random = w30()
}
