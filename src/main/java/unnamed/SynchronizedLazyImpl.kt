/*
 * A thread-safe Lazy that uses double-checked locking. A volatile read returns the value without
 * locking once it is set; otherwise the lock is taken and the value is rechecked before the
 * initializer runs. After a successful run the initializer reference is cleared.
 */
package unnamed

import java.io.Serializable

class SynchronizedLazyImpl<T>(initializer: () -> T, lock: Any? = null) : Lazy<T>, Serializable {
    @JvmField var initializer: (() -> T)? = initializer
    @Volatile @JvmField var _value: Any? = UninitializedValue
    /**
     * Without an explicit lock, the instance itself serves as the monitor.
     */
    @JvmField val lock = lock ?: this

    override val value: T
        get() {
            val _v1 = _value
            if (_v1 !== UninitializedValue) {
                @Suppress("UNCHECKED_CAST")
                return _v1 as T
            }

            return synchronized(lock) {
                // The value is checked again because another thread may have initialized it
                // between the first read and taking the lock.
                val _v2 = _value
                if (_v2 !== UninitializedValue) {
                    @Suppress("UNCHECKED_CAST") (_v2 as T)
                } else {
                    // If the initializer throws, _value stays unset and the initializer is kept,
                    // so the next access runs it again.
                    val typedValue = initializer!!()
                    _value = typedValue
                    initializer = null
                    typedValue
                }
            }
        }

    fun isInitialized(): Boolean = _value !== UninitializedValue

    /**
     * This only reads value when it is already set, so toString never triggers initialization.
     */
    override fun toString(): String = if (isInitialized()) value.toString() else "Lazy value not initialized yet."

}
