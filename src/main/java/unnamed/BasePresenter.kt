package unnamed

import android.os.Handler
import android.os.Looper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Holds one attached view and the presenter's subscriptions; view calls run on the main thread.
 */
abstract class BasePresenter<V> {

    private val compositeDisposable = CompositeDisposable()
    private val mainHandler = Handler(Looper.getMainLooper())
    private var view: V? = null

    fun attachView(view: V) {
        this.view = view
    }

    /** Drops the view and ends the running subscriptions. */
    fun detachView() {
        view = null
        // clear rather than dispose, so the presenter can be attached again and take new
        // subscriptions.
        compositeDisposable.clear()
    }

    protected fun disposables(block: () -> Disposable) {
        compositeDisposable.add(block())
    }

    protected fun view(action: V.() -> Unit) {
        // The view is read when the action runs on the main thread, so a call posted before
        // detachView finds null and is skipped.
        onMain { view?.action() }
    }

    protected fun onMain(action: () -> Unit) {
        // On the main thread the action runs at once; from any other thread it is posted.
        if (Looper.myLooper() == Looper.getMainLooper()) action() else mainHandler.post(action)
    }
}
