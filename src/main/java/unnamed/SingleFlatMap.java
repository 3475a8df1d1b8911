/*
 * Chains two single-value asynchronous results. Subscribing subscribes to the source, passes its
 * one value through the mapper, then subscribes to the single the mapper returns, whose value or
 * error reaches the original observer. FlatMapObserver observes the source and is also the
 * Disposable handed downstream, and its AtomicReference holds the current upstream subscription.
 * When the inner single subscribes, InnerObserver swaps its subscription into that reference, so
 * disposing the downstream handle cancels whichever stage is running.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class SingleFlatMap<T, R> extends Single<R> {

    public final Mapper<? super T, ? extends SingleResult<? extends R>> mapper;

    public final SingleResult<? extends T> source;


    public SingleFlatMap(SingleResult<? extends T> source,
                         Mapper<? super T, ? extends SingleResult<? extends R>> mapper) {
        this.mapper = mapper;
        this.source = source;
    }

    @Override
    public void subscribeActual(SingleObserver<? super R> observer) {
        source.subscribe(new FlatMapObserver<>(observer, mapper));
    }

    public static final class FlatMapObserver<T, R> extends AtomicReference<Disposable> implements SingleObserver<T>, Disposable {

        public final SingleObserver<? super R> downstream;

        public final Mapper<? super T, ? extends SingleResult<? extends R>> mapperFunction;

        public FlatMapObserver(SingleObserver<? super R> downstream,
                               Mapper<? super T, ? extends SingleResult<? extends R>> mapperFunction) {
            this.downstream = downstream;
            this.mapperFunction = mapperFunction;
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            // setOnce accepts only the first subscription, and only then is this passed downstream
            // as its handle, so the downstream onSubscribe runs at most once.
            if (DisposableHelper.setOnce(this, disposable)) {
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(T t) {
            SingleResult<? extends R> result;
            try {
                // A null returned by the mapper becomes a NullPointerException here and reaches
                // onError like any other mapper failure.
                result = ObjectHelper.requireNonNull(mapperFunction.apply(t),
                        "The single returned by the mapper is null");
            } catch (Throwable throwable) {
                // Fatal errors are rethrown instead of delivered. All others end the chain through
                // the downstream onError.
                Exceptions.throwIfFatal(throwable);
                this.downstream.onError(throwable);
                return;
            }
            // If downstream disposed while the mapper ran, the mapped single is never subscribed.
            if (!isDisposed()) {
                // Subscribe to the mapped single; its result and error go to the downstream observer
                result.subscribe(new FlatMapObserver.InnerObserver<>(this, this.downstream));
            }
        }

        @Override
        public void onError(Throwable throwable) {
            // A source error goes straight downstream, and the mapper never runs.
            this.downstream.onError(throwable);
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed(get());
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
        }

        public static final class InnerObserver<R> implements SingleObserver<R> {

            public final SingleObserver<? super R> childDownstream;

            public final AtomicReference<Disposable> parent;

            public InnerObserver(AtomicReference<Disposable> parent, SingleObserver<? super R> childDownstream) {
                this.parent = parent;
                this.childDownstream = childDownstream;
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                // replace stores the inner subscription without disposing the finished source
                // subscription, so dispose on the parent now reaches the inner single.
                DisposableHelper.replace(this.parent, disposable);
            }

            @Override
            public void onSuccess(R value) {
                this.childDownstream.onSuccess(value);
            }

            @Override
            public void onError(Throwable error) {
                this.childDownstream.onError(error);
            }

        }

    }

}
