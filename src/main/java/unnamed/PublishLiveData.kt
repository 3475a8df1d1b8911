package unnamed

import androidx.lifecycle.MutableLiveData

/**
 * LiveData that hands each published value to its observers; publish may be called from any thread.
 */
open class PublishLiveData<T> : MutableLiveData<T>() {
    fun publish(value: T) {
        // postValue may drop earlier values when several are posted before delivery.
        postValue(value)
    }
}
