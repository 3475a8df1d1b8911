package unnamed

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Keeps the subscription in the container, so it ends when the container is cleared.
 */
fun addTo(disposable: Disposable, compositeDisposable: CompositeDisposable) {
    // If the container is already disposed, the subscription is disposed at once.
    compositeDisposable.add(disposable)
}
