package unnamed

object ObservableSchedulers {

    // Subscribes on o52.c() and observes on n3.a()
    fun observableTransformer(): lm =
            lm { it.p(o52.c()).k(n3.a()) }

    /**
     * Same schedulers as observableTransformer, applied to a qa2 stream.
     */
    fun <T> singleTransformer(): qa2<T, T> =
            qa2<T, T> { it.A(o52.c()).s(n3.a()) }
}
