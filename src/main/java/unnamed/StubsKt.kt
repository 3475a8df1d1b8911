/*
 * Provides static getStore and getState accessors on LifecycleStateHolder that throw
 * NullPointerException on every call instead of returning a value.
 */
package unnamed

import androidx.lifecycle.Lifecycle

class LifecycleStateHolder {
    companion object {
        @JvmStatic
        fun getStore(holder: LifecycleStateHolder): Store = throw NullPointerException()

        @JvmStatic
        fun getState(holder: LifecycleStateHolder): Lifecycle.State = throw NullPointerException()
    }
}
