package unnamed

/**
 * The one-shot LiveData wrapper; same class as SingleEvent.
 */
typealias Event<T> = SingleEvent<T>
