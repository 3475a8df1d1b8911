package unnamed

import androidx.lifecycle.MutableLiveData

/** LiveData a view model writes through [publish] (main thread). */
open class EventLiveData<T> : MutableLiveData<T>() {
    fun publish(value: T) = setValue(value)
}

/** LiveData a view model writes through [set] (main thread) or [post] (any thread). */
open class LiveValue<T> : MutableLiveData<T>() {
    fun set(value: T) = setValue(value)

    /**
     * postValue hands the value to the main thread; several posts before it runs keep only the
     * last.
     */
    fun post(value: T) = postValue(value)
}
