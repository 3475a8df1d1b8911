/*
 * Function form of the addTo extension, over a disposable and a composite.
 */
package unnamed

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

object RxHelper {
    fun addTo(disposable: Disposable, compositeDisposable: CompositeDisposable): Disposable =
        disposable.addTo(compositeDisposable)
}
