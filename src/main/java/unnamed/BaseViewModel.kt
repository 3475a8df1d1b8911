package unnamed

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable

/**
 * Subscriptions added to compositeDisposable end when the view model is cleared.
 */
open class BaseViewModel : ViewModel() {

    val compositeDisposable = CompositeDisposable()

    // Other names the subclasses use for the same container.
    val disposables: CompositeDisposable
        get() = compositeDisposable

    fun disposables(): CompositeDisposable = compositeDisposable

    override fun onCleared() {
        // This disposes every subscription added through any of the three accessors, which all
        // return this same container.
        compositeDisposable.clear()
        super.onCleared()
    }
}
