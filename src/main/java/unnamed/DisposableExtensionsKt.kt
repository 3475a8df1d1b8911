/*
 * Two RxJava helpers that register a Disposable in a CompositeDisposable.
 */
package unnamed

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Adds the disposable to the container.
 */
fun CompositeDisposable.dispose(disposable: Disposable) {
    add(disposable)
}

/**
 * Returns the same disposable, so the call can be chained straight after subscribe.
 */
fun Disposable.addTo(compositeDisposable: CompositeDisposable): Disposable =
    apply { compositeDisposable.add(this) }
