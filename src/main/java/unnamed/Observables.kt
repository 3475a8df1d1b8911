/*
 * Wraps subscribe calls on Completable, Single and the Observable type, so callers can pass Kotlin
 * function values and omit the value, error and completion callbacks. Each subscribe method first
 * passes its error handler through wrapOnError. That builds an IllegalStateException at
 * subscription time, so its stack trace points at the subscriber rather than at the thread that
 * later delivers the error. When the caller kept the default error handler, an error is attached
 * as that exception's cause and sent to RxErrorReporter instead of being rethrown.
 */
package unnamed

import io.reactivex.Completable
import unnamed.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable

object Observables {
  /**
   * wrapOnError compares this by identity, so as a default it is swapped for reporting and
   * ErrorRethrower is not called through these methods.
   */
  private val ON_ERROR_NOT_IMPLEMENTED: (Throwable) -> Unit = ErrorRethrower
  private val EMPTY_ON_COMPLETE: () -> Unit = EmptyOnCompleteAction

  private val EMPTY_ON_NEXT: (Any) -> Unit = EmptyOnNextConsumer

    private fun <T> invokeOnNext(onNext: (T) -> Unit,paramT: T) = onNext(paramT)
    private fun invokeObservableError(onError: (Throwable) -> Unit, e: Throwable) = onError(e)
    private fun invokeObservableComplete(onComplete: () -> Unit) = onComplete()
    private fun <T> invokeOnSuccess(_onSuccess: (T) -> Unit, t: T) = _onSuccess(t)
    private fun invokeSingleError(_onError: (Throwable) -> Unit, it: Throwable) = _onError(it)
    private fun invokeCompletableComplete(onComplete: () -> Unit) = onComplete()
    private fun invokeCompletableError(onError: (Throwable) -> Unit, e: Throwable) = onError(e)

  /**
   * Subscribes to a [Completable]. A completable has no value with the complete
   * event, so no value is passed.
   */
  fun subscribeCompletable(vl1: Completable, onError: (Throwable) -> Unit, onComplete: () -> Unit): Disposable {
    val jb = wrapOnError(onError)
    return vl1.subscribe(
      { invokeCompletableComplete(onComplete) },
      { invokeCompletableError(jb, it) })
  }

  // Every callback has a default
  fun <T> subscribeObservable(
    aa: Observable<T>,
    onNext: (T) -> Unit = EMPTY_ON_NEXT as (T) -> Unit,
    onError: (Throwable) -> Unit = ON_ERROR_NOT_IMPLEMENTED,
    onComplete: () -> Unit = EMPTY_ON_COMPLETE
  ) : Disposable {
    val jb = wrapOnError(onError)

    return aa.subscribe(
      {  invokeOnNext(onNext, it) },
      { invokeObservableError(jb, it) },
      { invokeObservableComplete(onComplete)} )
  }


  fun <T> subscribeSingle(
    p: Single<T>,
    onSuccess: (T) -> Unit = EMPTY_ON_NEXT as (T) -> Unit,
    onError: (Throwable) -> Unit = ON_ERROR_NOT_IMPLEMENTED
    ): Disposable
  {
    val jb = wrapOnError(onError)
    return p.subscribe(
      { invokeOnSuccess(onSuccess, it) },
      { invokeSingleError(jb, it) }
    )
  }

  // Without a custom handler, errors are reported as "OnErrorNotImplemented"
  // with the frames of subscribers.kt removed from the stack trace
  private fun wrapOnError(onError: (Throwable) -> Unit): (Throwable) -> Unit {
    // Created once per subscription, before any error occurs, so its stack shows where subscribe
    // was called.
    val f = IllegalStateException("OnErrorNotImplemented")
    val stackTrace = f.getStackTrace()
    val collection: MutableList<StackTraceElement> = ArrayList<StackTraceElement>()
    for (element in stackTrace) {
      // Frames whose file name is subscribers.kt are dropped; a frame without a file name is kept,
      // since null does not equal the string.
      if ("subscribers.kt" != element.getFileName()) {
        collection.add(element)
      }
    }
    f.setStackTrace(collection.toTypedArray())

    return if (onError === ON_ERROR_NOT_IMPLEMENTED) { { e ->
      f.initCause(e)
      RxErrorReporter.report(f)
    } } else onError
  }
}
