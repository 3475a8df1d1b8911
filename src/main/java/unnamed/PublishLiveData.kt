package unnamed

import androidx.lifecycle.MutableLiveData

/**
 * LiveData that its owner publishes values to.
 */
class PublishLiveData<T> : MutableLiveData<T>() {

    fun publish(value: T) {
        setValue(value)
    }
}
