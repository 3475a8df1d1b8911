package unnamed

import androidx.lifecycle.MutableLiveData

/**
 * LiveData whose value is set by update, from any thread.
 */
class SettableLiveData<T> : MutableLiveData<T>() {
    /**
     * postValue coalesces, so rapid updates before delivery reach observers only as the last
     * value.
     */
    fun update(value: T) {
        postValue(value)
    }
}
