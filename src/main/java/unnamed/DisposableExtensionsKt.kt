package unnamed

/**
 * Removes the disposable through the container's a call.
 */
fun hn.dispose(disposable: wx) {
    a(disposable)
}

/**
 * Returns the same disposable so the call can be chained after a subscribe.
 */
fun wx.addTo(compositeDisposable: hn): wx =
    apply { compositeDisposable.a(this) }
