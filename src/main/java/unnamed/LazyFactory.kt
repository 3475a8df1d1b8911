package unnamed

object LazyFactory {

    /**
     * Wraps [initializer] in a [SynchronizedLazyValue].
     */
    fun <T> create(initializer: ValueProvider<out T>): LazyValue<T> =
        SynchronizedLazyValue(initializer)

}
