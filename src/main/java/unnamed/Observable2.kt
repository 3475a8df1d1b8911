package unnamed

/**
 * The code's name for an Rx 2 Single: one value or an error.
 */
typealias Observable2<T> = io.reactivex.Single<T>
