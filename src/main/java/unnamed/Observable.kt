/*
 * The code's name for an Rx 2 Observable: a stream of values.
 */
package unnamed

typealias Observable<T> = io.reactivex.Observable<T>
