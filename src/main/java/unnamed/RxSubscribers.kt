/*
 * Subscribe helpers for Observable, Single and Completable that take named Kotlin lambdas with
 * defaults; the extension functions forward to the RxSubscribers object. The success, next and
 * complete callbacks do nothing when unset, while an unset onError throws
 * OnErrorNotImplementedException from inside the error callback.
 */
package unnamed

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.OnErrorNotImplementedException

/**
 * RxJava 2 hands an exception thrown from the error callback to RxJavaPlugins.onError, not back to
 * the caller of subscribe.
 */
private val onErrorMissing: (Throwable) -> Unit = { throw OnErrorNotImplementedException(it) }

/**
 * Subscribes with Kotlin callbacks; an error with no handler is rethrown.
 */
object RxSubscribers {
    fun <T : Any> subscribeObservable(
        observable: Observable<T>,
        onNext: (T) -> Unit = {},
        onError: (Throwable) -> Unit = onErrorMissing,
        onComplete: () -> Unit = {}
    ): Disposable = observable.subscribe({ onNext(it) }, { onError(it) }, { onComplete() })

    fun <T : Any> subscribeSingle(
        single: Single<T>,
        onSuccess: (T) -> Unit = {},
        onError: (Throwable) -> Unit = onErrorMissing
    ): Disposable = single.subscribe({ onSuccess(it) }, { onError(it) })

    /**
     * Completable.subscribe takes the complete action first and the error consumer second, so the
     * order here is swapped from this method's parameters.
     */
    fun subscribeCompletable(
        completable: Completable,
        onError: (Throwable) -> Unit = onErrorMissing,
        onComplete: () -> Unit = {}
    ): Disposable = completable.subscribe({ onComplete() }, { onError(it) })
}

fun <T : Any> Observable<T>.subscribeObservable(
    onNext: (T) -> Unit = {},
    onError: (Throwable) -> Unit = onErrorMissing,
    onComplete: () -> Unit = {}
): Disposable = RxSubscribers.subscribeObservable(this, onNext, onError, onComplete)

fun <T : Any> Single<T>.subscribeSingle(
    onSuccess: (T) -> Unit = {},
    onError: (Throwable) -> Unit = onErrorMissing
): Disposable = RxSubscribers.subscribeSingle(this, onSuccess, onError)

fun Completable.subscribeCompletable(
    onError: (Throwable) -> Unit = onErrorMissing,
    onComplete: () -> Unit = {}
): Disposable = RxSubscribers.subscribeCompletable(this, onError, onComplete)
